/*
 * Declares the fetch request that the favorites screen sends to its view model.
 */
package com.quararo.train.favorites

import com.velvevia.library.core.base.Action

sealed class FavoritesAction : Action() {
    object FetchAction : FavoritesAction()
}
