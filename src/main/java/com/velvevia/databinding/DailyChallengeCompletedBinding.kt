/*
 * Gives the completed-challenge screen's root, toolbar, title text and button as typed fields.
 * Both inflate overloads end in bind, which looks each view up once.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** View binding of layout fragment_daily_challenge_completed (hand-written: daily challenge completed prompt). */
class DailyChallengeCompletedBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val title: TextView,
    val button: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DailyChallengeCompletedBinding {
            // parent is passed only so the inflater can build layout params; attaching is left to
            // the next line.
            val view = inflater.inflate(R.layout.fragment_daily_challenge_completed, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * This convenience form has no parent, so nothing is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DailyChallengeCompletedBinding = inflate(inflater, null, false)

        /**
         * requireViewById throws IllegalArgumentException on a missing id, and a root that is not
         * a LinearLayout fails the cast.
         */
        @JvmStatic
        fun bind(view: View): DailyChallengeCompletedBinding = DailyChallengeCompletedBinding(
            view as LinearLayout,
            view.requireViewById<MaterialToolbar>(R.id.toolbar),
            view.requireViewById<TextView>(R.id.daily_challenge_completed_title),
            view.requireViewById<MaterialButton>(R.id.button),
        )
    }
}
