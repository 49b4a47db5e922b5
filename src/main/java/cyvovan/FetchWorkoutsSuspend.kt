/*
 * Returns workoutDataSource's fetchAll result unchanged, with no filtering here.
 */
package cyvovan

internal suspend fun CyvoVanUseCase.fetchWorkoutsSuspend() =
    workoutDataSource.fetchAll()
