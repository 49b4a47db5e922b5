/*
 * Handles favorites actions: FetchAction launches a coroutine in viewModelScope that loads the
 * items and publishes them as FavoritesFetched.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import app.base.ViewModelBase
import com.quararo.train.favorites.FavoritesAction
import com.quararo.train.favorites.FavoritesState
import kotlinx.coroutines.launch
import logging.AppLogger

class FavoritesViewModel(private val useCase: FavoritesUseCase) : ViewModelBase<FavoritesAction>() {

    override fun onAction(action: FavoritesAction) {
        when (action) {
            FavoritesAction.FetchAction -> viewModelScope.launch {
                try {
                    // The load runs on the IO dispatcher, while the state is set back in the
                    // launching coroutine.
                    setState(FavoritesState.FavoritesFetched(FetchFavoritesCoroutine(useCase).invoke()))
                } catch (e: Exception) {
                    // On failure nothing is published, so the screen keeps whatever state it had.
                    AppLogger.error("Error fetching favorites", e)
                }
            }
        }
    }
}
