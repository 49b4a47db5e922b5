/*
 * Removes a favorite from storage on the IO dispatcher, then updates the in-memory flag and
 * analytics.
 */
package app.train.navigation

import logging.AppLogger
import com.quararo.train.training_audio.TrainingAudioViewModel
import kotlinx.coroutines.withContext

suspend fun DeleteFavoriteCoroutine(
    viewModel: TrainingAudioViewModel,
    favoriteId: Long,
    contentIdentifier: String
) {
    try {
        withContext(viewModel.useCase.ioDispatcher) {
            deleteFavoriteCoroutine2(viewModel.useCase, favoriteId)
        }

        // This runs only if the delete did not throw; a failure skips both this and the analytics
        // event.
        viewModel.audioItem.day.training?.isFavorite = false

        viewModel.analyticsManager.trackEvent("Favorite-removal", mapOf("content-id" to contentIdentifier))
    } catch (e: Exception) {
        AppLogger.warn("Error deleting from favorites: $e")
    }

}
