/*
 * Gives a training list item's root and its card number, title and duration texts as typed fields,
 * all found once in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/choose_training_item.xml, written by hand (this build has no binding generator). */
class ChooseTrainingItemBinding private constructor(
    val root: LinearLayout,
    val cardNumber: TextView,
    val contentTitle: TextView,
    val duration: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChooseTrainingItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseTrainingItemBinding {
            // Inflating with parent but attach false gives the root layout params from that parent
            // and leaves the add to the next step.
            val root = inflater.inflate(R.layout.choose_training_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing id fails with NullPointerException through !!, and a root other than
         * LinearLayout fails the cast.
         */
        @JvmStatic
        fun bind(root: View): ChooseTrainingItemBinding = ChooseTrainingItemBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.cardNumber)!!,
            root.findViewById<TextView>(R.id.contentTitle)!!,
            root.findViewById<TextView>(R.id.duration)!!,
        )
    }
}
