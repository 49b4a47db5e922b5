/*
 * Inflates or binds the self-guided completion layout, a LinearLayout holding a toolbar and the
 * streak days text. Both inflate overloads route through bind, which looks up each view once and
 * keeps the references.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/self_guided_complete.xml, written by hand (this build has no binding generator). */
class SelfGuidedCompleteBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val streakDaysTextView: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelfGuidedCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelfGuidedCompleteBinding {
            val root = inflater.inflate(R.layout.self_guided_complete, parent, false)
            // With a null parent the safe call skips the add, so the view comes back detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails fast: a missing id throws at its !!, and a wrong root type throws at the cast.
         */
        @JvmStatic
        fun bind(root: View): SelfGuidedCompleteBinding = SelfGuidedCompleteBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.streakDaysTextView)!!,
        )
    }
}
