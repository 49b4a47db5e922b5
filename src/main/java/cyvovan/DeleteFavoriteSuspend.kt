/*
 * Removes the workout id from favorites via favoriteDataSource's removeFavorite.
 */
package cyvovan

internal suspend fun CyvoVanUseCase.deleteFavoriteSuspend(workoutId: Long) {
    favoriteDataSource.removeFavorite(workoutId)
}
