/*
 * Inflates or binds the intro completion slide and holds its LinearLayout root, image, title,
 * subtitle and footer. The one-argument inflate uses no parent, so the root's layout attributes
 * give no layout params. The three-argument form lets a parent provide them.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of layout intro_complete (hand-written: intro completion slide). */
class IntroCompleteBinding private constructor(
    val root: LinearLayout,
    val introImage: ImageView,
    val introTitle: TextView,
    val introSubtitle: TextView,
    val introFooter: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IntroCompleteBinding {
            val view = inflater.inflate(R.layout.intro_complete, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): IntroCompleteBinding = inflate(inflater, null, false)

        /**
         * The lookups run in constructor order. The first id missing from the tree throws before
         * any binding exists.
         */
        @JvmStatic
        fun bind(view: View): IntroCompleteBinding = IntroCompleteBinding(
            view as LinearLayout,
            view.requireViewById<ImageView>(R.id.intro_image),
            view.requireViewById<TextView>(R.id.intro_title),
            view.requireViewById<TextView>(R.id.intro_subtitle),
            view.requireViewById<TextView>(R.id.intro_footer),
        )
    }
}
