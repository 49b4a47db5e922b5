package cyvovan

/**
 * Removes the workout's events, each by its own id.
 */
internal suspend fun CyvoVanUseCase.deleteWorkoutEventsSuspend(workoutId: Long) {
    workoutEventDataSource.fetchByWorkoutId(workoutId).forEach { workoutEventDataSource.deleteById(it.id) }
}
