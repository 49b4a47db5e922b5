/*
 * Fragment state observer: when the view model emits FavoritesFetched, it toggles the empty-state
 * view and hands the list to the fragment's adapter. The fragment must have its binding and
 * adapter set up before any state arrives.
 */
package app.favorites

import android.view.View
import app.base.DailyChallengesUiEvent
import com.quararo.train.favorites.FavoritesFragment
import com.quararo.train.favorites.FavoritesState

class FavoritesStateHandler(
    private val receiver: FavoritesFragment
) : (DailyChallengesUiEvent) -> Unit {

    /**
     * Renders FavoritesState on the fragment; other states are ignored.
     */
    override fun invoke(p1: DailyChallengesUiEvent) {
        // run makes the fragment the receiver, so binding and adapter below are its properties.
        receiver.run {
            return@run when (p1) {
                is FavoritesState -> {
                    when (p1) {
                        is FavoritesState.FavoritesFetched -> {
                            binding.apply {
                                // empty favorites UI
                                emptyView.visibility = when {
                                    p1.favorites.isEmpty() -> View.VISIBLE
                                    else -> View.GONE
                                }

                                // The adapter diffs this list against the current one on a
                                // background thread before updating rows.
                                adapter.submitList(p1.favorites)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
