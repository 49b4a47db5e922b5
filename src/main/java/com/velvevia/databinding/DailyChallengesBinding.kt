/*
 * Gives the daily challenges screen's root, toolbar and list as typed fields, with each view
 * looked up once in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of layout daily_challenges (hand-written: daily challenges list). */
class DailyChallengesBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DailyChallengesBinding {
            // Inflating with parent but attach false gives parent-based layout params and defers
            // the add to the check below.
            val view = inflater.inflate(R.layout.daily_challenges, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * With no parent, the view stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DailyChallengesBinding = inflate(inflater, null, false)

        /**
         * A missing toolbar or recycler_view id makes requireViewById throw, and the root must be
         * a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): DailyChallengesBinding = DailyChallengesBinding(
            view as LinearLayout,
            view.requireViewById<MaterialToolbar>(R.id.toolbar),
            view.requireViewById<RecyclerView>(R.id.recycler_view),
        )
    }
}
