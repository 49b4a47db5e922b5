package cyvovan

/**
 * Removes all the workout's events in one delete.
 */
internal suspend fun CyvoVanUseCase.deleteWorkoutEventsSuspend(workoutId: Long) {
    workoutEventDataSource.deleteByWorkoutId(workoutId)
}
