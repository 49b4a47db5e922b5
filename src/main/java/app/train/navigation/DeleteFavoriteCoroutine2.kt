/*
 * Suspends while removing the given id through the favorite source.
 */
package app.train.navigation

suspend fun deleteFavoriteCoroutine2(
    createViewModel: TrainingAudioUseCase,
    dataId: Long,
) {
    createViewModel.favoriteDataSource.removeFavorite(dataId)
}
