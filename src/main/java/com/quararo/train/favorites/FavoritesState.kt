package com.quararo.train.favorites

import base.DailyChallengesUiEvent
import ui.FavoriteItem

/**
 * Screen states; only a fetched list exists so far.
 */
sealed class FavoritesState : DailyChallengesUiEvent() {
    data class FavoritesFetched(val favorites: List<FavoriteItem>) : FavoritesState()
}
