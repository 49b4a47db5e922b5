/*
 * Returns the events stored for one workout id from workoutEventDataSource.
 */
package cyvovan

internal suspend fun CyvoVanUseCase.fetchWorkoutEventsSuspend(workoutId: Long) =
    workoutEventDataSource.fetchByWorkoutId(workoutId)
