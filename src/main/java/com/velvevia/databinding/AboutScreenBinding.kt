/*
 * Gives the About screen's root, two images and toolbar as typed fields.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.velvevia.R

/** Views of layout fragment_about (the About screen). */
class AboutScreenBinding(
    val root: LinearLayout,
    val firstImage: ImageView,
    val secondImage: ImageView,
    val toolbar: Toolbar
) {
    companion object {
        /**
         * Inflates against parent for its layout params without attaching, then adds the view only
         * when attachToParent is true and parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AboutScreenBinding =
            bind(inflater.inflate(R.layout.fragment_about, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * requireViewById throws when an id is missing, and the cast fails unless the root is a
         * LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = AboutScreenBinding(
            view as LinearLayout, view.requireViewById(R.id.first_image),
            view.requireViewById(R.id.second_image), view.requireViewById(R.id.toolbar)
        )
    }
}
