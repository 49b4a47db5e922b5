/*
 * Inflates or binds the questionnaire row layout and holds its title, description and rating bar.
 * Both inflate overloads end in bind. The private constructor leaves bind as the only way to build
 * one.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R
import com.velvevia.library.ui.component.RatingBar

/** View binding of layout item_questionnaire (hand-written: questionnaire row). */
class QuestionnaireItemBinding private constructor(
    val root: LinearLayout,
    val title: TextView,
    val description: TextView,
    val ratingBar: RatingBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuestionnaireItemBinding {
            // Passing parent lets it supply layout params, while attachToRoot false keeps the
            // returned view the row itself rather than the parent.
            val view = inflater.inflate(R.layout.item_questionnaire, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuestionnaireItemBinding = inflate(inflater, null, false)

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): QuestionnaireItemBinding = QuestionnaireItemBinding(
            view as LinearLayout,
            view.requireViewById<TextView>(R.id.title),
            view.requireViewById<TextView>(R.id.description),
            view.requireViewById<RatingBar>(R.id.rating_bar),
        )
    }
}
