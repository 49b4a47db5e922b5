package workoutmenu

import app.datasource.WorkoutDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The workout menu's one write: deleting a workout, on the IO dispatcher.
 */
class WorkoutMenuUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val workoutDataSource: WorkoutDataSource
) {
    /**
     * Runs on ioDispatcher, so callers may suspend here from the main thread; it returns whatever
     * deleteWorkoutById returns.
     */
    suspend fun deleteWorkout(workoutId: Long) = withContext(ioDispatcher) {
        workoutDataSource.deleteWorkoutById(workoutId)
    }
}
