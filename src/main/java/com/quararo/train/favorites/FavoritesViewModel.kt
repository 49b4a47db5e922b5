/*
 * Holds a FavoritesRepository in a view model base without adding any behaviour.
 */
package com.quararo.train.favorites

import com.velvevia.library.core.base.ViewModelBase
import favorites.FavoritesRepository

class FavoritesViewModel(private val favorites: FavoritesRepository) : ViewModelBase<FavoritesAction>() {
}
