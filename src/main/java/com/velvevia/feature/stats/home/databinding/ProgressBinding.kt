/*
 * Inflates or binds the stats progress row, a LinearLayout with a text, a progress bar and a
 * button. inflate adds the view to parent only when asked, then binds it.
 */
package com.velvevia.feature.stats.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvevia.R

/** View binding of layout stats_progress_item (hand-written: the stats list's current mental fitness). */
class ProgressBinding private constructor(
    val root: LinearLayout,
    val text: TextView,
    val indicator: ProgressBar,
    val button: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProgressBinding {
            val view = inflater.inflate(R.layout.stats_progress_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * requireViewById throws IllegalArgumentException for a missing id, and the cast throws
         * for a root that is not a LinearLayout. The private constructor leaves bind as the only
         * way in.
         */
        @JvmStatic
        fun bind(view: View): ProgressBinding = ProgressBinding(
            view as LinearLayout,
            view.requireViewById(R.id.text),
            view.requireViewById(R.id.indicator),
            view.requireViewById(R.id.button),
        )
    }
}
