/*
 * Adds the workout id to favorites through the use case's favoriteDataSource.
 */
package cyvovan

internal suspend fun CyvoVanUseCase.addFavoriteSuspend(workoutId: Long) {
    favoriteDataSource.addFavorite(workoutId)
}
