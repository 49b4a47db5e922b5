/*
 * Favorites list row pairing a module with one of its days, plus the DiffUtil callback the adapter
 * uses to compare rows.
 */
package app.favorites

import androidx.recyclerview.widget.DiffUtil
import com.library.data.model.Day
import com.library.data.model.Module

data class FavoriteItem(
    val module: Module,
    val day: Day
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FavoriteItem>() {
            // Identity is full data-class equality, so a row whose module or day changed counts as
            // removed and reinserted, not updated in place.
            override fun areItemsTheSame(
                oldItem: FavoriteItem,
                newItem: FavoriteItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: FavoriteItem,
                newItem: FavoriteItem
            ) = oldItem == newItem

        }
    }
}
