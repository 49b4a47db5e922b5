/*
 * Holds the state sent once favorites are loaded, carrying the fetched list.
 */
package com.quararo.train.favorites

import com.velvevia.library.core.base.State
import app.favorites.FavoriteItem

sealed class FavoritesState : State() {
    data class FavoritesFetched(val favorites: List<FavoriteItem>) : FavoritesState()
}
