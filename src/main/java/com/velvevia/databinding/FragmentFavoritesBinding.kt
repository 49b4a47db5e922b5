/*
 * Gives the favorites screen's root, toolbar, empty-state text and list as typed fields. Both
 * inflate overloads end in bind, which does each lookup once.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/fragment_favorites.xml, written by hand (this build has no binding generator). */
class FragmentFavoritesBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val emptyView: TextView,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFavoritesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavoritesBinding {
            // Inflated with attach false even when attachToParent is true, so the add happens
            // once, in the next line.
            val root = inflater.inflate(R.layout.fragment_favorites, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * !! turns a missing id into a NullPointerException at bind time, and a root other than
         * LinearLayout fails the cast.
         */
        @JvmStatic
        fun bind(root: View): FragmentFavoritesBinding = FragmentFavoritesBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.emptyView)!!,
            root.findViewById<RecyclerView>(R.id.recyclerView)!!,
        )
    }
}
