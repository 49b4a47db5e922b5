/*
 * Inflates or binds one training row and holds its LinearLayout root, title text and duration
 * text. Both inflate overloads hand the inflated root to bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/item_training.xml, written by hand (this build has no binding generator). */
class ItemTrainingBinding private constructor(
    val root: LinearLayout,
    val titleText: TextView,
    val durationText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemTrainingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTrainingBinding {
            val root = inflater.inflate(R.layout.item_training, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemTrainingBinding = ItemTrainingBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<TextView>(R.id.durationText)!!,
        )
    }
}
