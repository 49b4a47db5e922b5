package cyvovan

/**
 * Removes events using workoutId as the id passed to deleteById.
 */
internal suspend fun CyvoVanUseCase.deleteWorkoutEventsSuspend(workoutId: Long) {
    workoutEventDataSource.deleteById(workoutId)
}
