package app.favorites

import com.velvevia.library.core.base.ViewModelBase
import com.quararo.train.favorites.FavoritesAction

/**
 * Takes FavoritesAction events; useCase stays private to this class.
 */
class FavoritesViewModel(private val useCase: FavoritesUseCase) : ViewModelBase<FavoritesAction>()
