/*
 * Bundles the IO dispatcher and favorites DAO that fetching favorites depends on.
 */
package app.favorites

import app.datasource.DayDao
import kotlinx.coroutines.CoroutineDispatcher

class FavoritesUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val favoriteDataSource: DayDao
)
