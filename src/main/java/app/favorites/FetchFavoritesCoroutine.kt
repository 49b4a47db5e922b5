/*
 * Loads favorites from the DAO on the use case's IO dispatcher and maps each row to a
 * FavoriteItem.
 */
package app.favorites

import kotlinx.coroutines.withContext

class FetchFavoritesCoroutine(private val useCase: FavoritesUseCase) {

    suspend fun invoke() =
            withContext(useCase.ioDispatcher) {
                useCase.favoriteDataSource.getFavorites().map {
                    FavoriteItem(it.module, it.day)
                }
            }
}
