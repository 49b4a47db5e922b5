package app.favorites

import android.view.View

/**
 * A favorites row: hands its item to the adapter's listener.
 */
class FavoriteClickListener(private val adapter: FavoritesAdapter, private val item: FavoriteItem) : View.OnClickListener {
    /**
     * The item is fixed when the listener is made, not looked up on click.
     */
    override fun onClick(v: View) {
        adapter.listener(item)
    }
}
