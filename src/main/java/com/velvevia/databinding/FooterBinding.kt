/*
 * Gives the daily challenges footer's root and its single text view as typed fields.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of layout footer_daily_challenges (hand-written: daily challenges list footer). */
class FooterBinding private constructor(
    val root: LinearLayout,
    val text: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FooterBinding {
            val view = inflater.inflate(R.layout.footer_daily_challenges, parent, false)
            // Adds the view only when asked and when parent is non-null; the inflate call above
            // used parent only for layout params.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FooterBinding = inflate(inflater, null, false)

        /**
         * requireViewById throws if footer_text is missing, and the cast needs a LinearLayout
         * root.
         */
        @JvmStatic
        fun bind(view: View): FooterBinding = FooterBinding(
            view as LinearLayout,
            view.requireViewById<TextView>(R.id.footer_text),
        )
    }
}
