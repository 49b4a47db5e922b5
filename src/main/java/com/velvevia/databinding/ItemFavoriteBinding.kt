/*
 * Inflates or binds one favorite list row and holds its LinearLayout root, title and subtitle.
 * Both inflate overloads pass the inflated root to bind, which casts it and looks up the two
 * texts.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/item_favorite.xml, written by hand (this build has no binding generator). */
class ItemFavoriteBinding private constructor(
    val root: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFavoriteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFavoriteBinding {
            val root = inflater.inflate(R.layout.item_favorite, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemFavoriteBinding = ItemFavoriteBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.title)!!,
            root.findViewById<TextView>(R.id.subtitle)!!,
        )
    }
}
