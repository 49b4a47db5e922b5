/*
 * Shows favorite rows in a RecyclerView: onCreateViewHolder inflates the row binding, and
 * onBindViewHolder fills the title and subtitle and wires the click. Lists arrive through
 * submitList and are diffed with FavoriteItem.diffCallback.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R
import app.databinding.ItemFavoriteBinding
import app.ui.ModuleTextBinder

class FavoritesAdapter(
    val listener: (FavoriteItem) -> Unit
) : ListAdapter<FavoriteItem, FavoritesAdapter.ViewHolder>(FavoriteItem.diffCallback) {
    inner class ViewHolder(
        val binding: ItemFavoriteBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)
        return ViewHolder(ItemFavoriteBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val favorite = getItem(position)
        val day = favorite.day
        // A day without training leaves the title null, so the row shows no text.
        holder.binding.title.text = day.training?.contentTitle
        ModuleTextBinder.bind(
            target = holder.binding.subtitle,
            resId = R.string.for_minutes,
            arg1 = day.training?.duration ?: "",
            arg2 = favorite.module.title
        )
        // Set again on every bind so a recycled holder never keeps the click target of the item it
        // showed before.
        holder.binding.root.setOnClickListener(FavoriteClickListener(this, favorite))
    }
}
