package com.quararo.train.favorites

import base.BaseViewModel
import favorites.FavoritesRepository

/**
 * Holds the favorites repository but has no members of its own.
 */
class FavoritesViewModel(private val favorites: FavoritesRepository) : BaseViewModel<FavoritesAction>() {
}
