/*
 * Renders settings rows in a RecyclerView and diffs each submitted list with SettingsItem's
 * callback. A row's viewType picks both the layout and the holder: type 1 gives a ToggleViewHolder
 * around a button, and type 2 gives a HeaderViewHolder around a single text view. Binding sets the
 * text from the row's string resource and attaches a click listener built from this adapter and
 * the row.
 */
package com.quararo.settings.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.button.MaterialButton
import com.velvevia.databinding.SettingsHeaderButtonBinding
import com.velvevia.databinding.SettingsListItemBinding
import settings.HeaderButtonClickListener
import settings.ListItemClickListener
import settings.SettingsItemClickListener

class SettingsAdapter(
    val listener: SettingsItemClickListener
) : ListAdapter<SettingsItem, SettingsAdapter.SettingsViewHolder>(SettingsItem.DIFF_CALLBACK) {

    /**
     * The row supplies its own viewType, which must be 1 or 2, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return when (viewType) {

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492959, parent, false)
                val button = view.findViewById<MaterialButton>(2131296381)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296381))
                // The inflated root must be a FrameLayout, or this cast throws.
                val binding = SettingsHeaderButtonBinding(view as FrameLayout, button)
                ToggleViewHolder(binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493056, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout is one TextView, passed to the binding as both root and title.
                val textView = view as TextView
                val binding = SettingsListItemBinding(textView, textView)
                HeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("View type {$viewType} not found")
        }

    }

    abstract class SettingsViewHolder(view: View): RecyclerView.ViewHolder(view) {

        abstract fun bind(item: SettingsItem)

    }

    inner class HeaderViewHolder(val binding: SettingsListItemBinding): SettingsViewHolder(binding.root) {

        override fun bind(item: SettingsItem) {
            // This cast requires every type 2 row to be a ListItem; a HeaderButton built with type
            // 2 would fail here.
            val listItem = item as SettingsItem.ListItem
            binding.title.apply {
                // The icon goes in the left slot, and the zeros leave the top, right and bottom
                // slots without a drawable.
                setCompoundDrawablesWithIntrinsicBounds(listItem.icon, 0, 0, 0)
                text = binding.root.resources.getString(listItem.descriptionRes)
                // The listener is rebuilt on every bind, so a recycled view always reports the row
                // it currently shows.
                setOnClickListener(ListItemClickListener(this@SettingsAdapter, item))
            }
        }

    }

    inner class ToggleViewHolder(val binding: SettingsHeaderButtonBinding): SettingsViewHolder(binding.root) {

        override fun bind(item: SettingsItem) {
            // HeaderButton rows must use view type 1 to be routed here and pass this cast.
            val headerButton = item as SettingsItem.HeaderButton
            binding.button.apply {
                text = binding.root.resources.getString(headerButton.descriptionRes)
                setOnClickListener(HeaderButtonClickListener(this@SettingsAdapter, item))
            }
        }

    }

}
