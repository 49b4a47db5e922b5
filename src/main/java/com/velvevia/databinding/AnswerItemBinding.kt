/*
 * Gives an intro answer row's root, inner layout, text and check image as typed fields, all looked
 * up once in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of layout answer_item (hand-written: intro answer row). */
class AnswerItemBinding private constructor(
    val root: LinearLayout,
    val answerLayout: LinearLayout,
    val answerText: TextView,
    val answerCheck: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnswerItemBinding {
            // Inflating with parent but attach false gives the root layout params from that
            // parent; the view is added afterwards only if attachToParent is true and parent
            // exists.
            val view = inflater.inflate(R.layout.answer_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AnswerItemBinding = inflate(inflater, null, false)

        /**
         * requireViewById throws on a missing id, and the root must itself be a LinearLayout or
         * the cast throws.
         */
        @JvmStatic
        fun bind(view: View): AnswerItemBinding = AnswerItemBinding(
            view as LinearLayout,
            view.requireViewById<LinearLayout>(R.id.answer_layout),
            view.requireViewById<TextView>(R.id.answer_text),
            view.requireViewById<ImageView>(R.id.answer_check),
        )
    }
}
