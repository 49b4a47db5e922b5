/*
 * Inflates or binds a settings row whose root is itself the title TextView.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvevia.R

/** Views of layout item_settings_list (a settings row: one TextView that is also the root). */
class SettingsListItemBinding(val root: TextView, val title: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsListItemBinding {
            val root = inflater.inflate(R.layout.item_settings_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * root and title are the same object, so text set through either shows on the row. The
         * cast throws if the layout root is not a TextView.
         */
        @JvmStatic
        fun bind(view: View) = SettingsListItemBinding(view as TextView, view)
    }
}
