package app.train.complete

import com.quararo.train.training_complete.TrainingCompleteViewModel

class DeleteFavoriteCoroutine(
    private val viewModel: TrainingCompleteViewModel,
    private val favoriteId: Long,
) {

    /**
     * Failures are logged and swallowed, so the caller cannot tell whether the delete worked.
     */
    suspend fun execute() {
        try {
            viewModel.favoriteDataSource.delete(favoriteId)
        } catch (e: Exception) {
            l7.a_2.a.i("Error deleting from favorites: $e")
        }
    }
}
