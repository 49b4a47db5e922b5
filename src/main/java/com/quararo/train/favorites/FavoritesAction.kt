package com.quararo.train.favorites

import base.ViewModelAction

/**
 * Actions the favorites screen sends to its view model.
 */
sealed class FavoritesAction : ViewModelAction() {
    object FetchAction : FavoritesAction()
}
