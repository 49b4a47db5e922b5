package app.favorites

import android.view.View
import com.velvevia.library.core.base.State
import com.quararo.train.favorites.FavoritesFragment
import com.quararo.train.favorites.FavoritesState

class FavoritesStateHandler(
    private val receiver: FavoritesFragment
) : (State) -> Unit {

    /**
     * Renders FavoritesState on the fragment; other states are ignored.
     */
    override fun invoke(p1: State) {
        receiver.run {
            return@run when (p1) {
                is FavoritesState -> {
                    when (p1) {
                        is FavoritesState.FavoritesFetched -> {
                            // Must run only while the fragment's view binding exists; binding!!
                            // throws otherwise.
                            binding.apply {
                                // empty favorites UI
                                emptyView.visibility = when {
                                    p1.favorites.isEmpty() -> View.VISIBLE
                                    else -> View.GONE
                                }

                                // Submitted even when empty, so any old rows are cleared.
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
