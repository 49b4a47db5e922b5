/*
 * Removes one favorite by id through the view model's favorite data source. Any Exception is
 * logged instead of rethrown.
 */
package app.train.complete

import com.quararo.train.training_complete.TrainingCompleteViewModel

class DeleteFavoriteCoroutine(
    private val viewModel: TrainingCompleteViewModel,
    private val favoriteId: Long,
) {

    suspend fun execute() {
        try {
            viewModel.favoriteDataSource.removeFavorite(favoriteId)
        } catch (e: Exception) {
            logging.AppLogger.info("Error deleting from favorites: $e")
        }
    }
}
