package app.favorites

import android.view.View
import com.velvevia.library.core.base.State
import com.quararo.train.favorites.FavoritesFragment
import com.quararo.train.favorites.FavoritesState
import kotlin.jvm.internal.FunctionReferenceImpl

class FavoritesStateHandler(
    arity: Int,
    boundReceiver: Any?,
    receiverType: Class<*>?,
    name: String?,
    signature: String?,
    completed: Int
) : FunctionReferenceImpl(arity, boundReceiver, receiverType, name, signature, completed), (State) -> Unit {

    /**
     * receiver is the bound FavoritesFragment; events other than FavoritesState are ignored.
     */
    override fun invoke(p1: State) {
        (receiver as FavoritesFragment).run {
            return@run when (p1) {
                is FavoritesState -> {
                    when (p1) {
                        is FavoritesState.FavoritesFetched -> {
                            // Must run only while the fragment's view binding exists; binding!!
                            // throws otherwise.
                            binding!!.apply {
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
