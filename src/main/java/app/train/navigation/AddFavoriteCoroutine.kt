/*
 * Suspends while adding the given id through the use case's favorite source.
 */
package app.train.navigation

suspend fun addFavoriteCoroutine(
    createViewModel: TrainingAudioUseCase,
    dataId: Long,
) {
    createViewModel.favoriteDataSource.addFavorite(dataId)
}
