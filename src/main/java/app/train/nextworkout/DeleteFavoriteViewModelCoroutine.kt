package app.train.nextworkout

import com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Removes the training with [workoutId] from the favorites on the IO dispatcher and logs any failure.
 */
class DeleteFavoriteViewModelCoroutine(
    val viewModel: NextWorkoutTrainingViewModel,
    val workoutId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Exceptions are logged and swallowed, so the caller never sees a failed delete.
        try {
            val useCase = viewModel.repository
            // The delete runs on the IO dispatcher and suspends until it finishes.
            withContext(useCase.ioDispatcher, DeleteFavoriteCoroutine(useCase, workoutId))
        } catch (e: Exception) {
            AppLogger.error("Error deleting training from favorites: $e")
        }
    }
}
