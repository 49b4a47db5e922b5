/*
 * Gives a training list section header's root and module-name text as typed fields.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/choose_training_section.xml, written by hand (this build has no binding generator). */
class ChooseTrainingSectionBinding private constructor(
    val root: LinearLayout,
    val moduleName: TextView,
) {
    companion object {
        /**
         * Delegates with no parent, so the view is not attached and gets no parent layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChooseTrainingSectionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseTrainingSectionBinding {
            val root = inflater.inflate(R.layout.choose_training_section, parent, false)
            // The add is skipped when parent is null, even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails fast: !! throws if moduleName is absent, and the cast throws if the root is not a
         * LinearLayout.
         */
        @JvmStatic
        fun bind(root: View): ChooseTrainingSectionBinding = ChooseTrainingSectionBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.moduleName)!!,
        )
    }
}
