/*
 * Gives the intro screen's root, toolbar, progress indicator, pager and button as typed fields,
 * each found once in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** View binding of layout fragment_intro (hand-written: intro pager). */
class FragmentIntroBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val indicator: ProgressBar,
    val pager: ViewPager2,
    val button: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIntroBinding {
            // Attach is always false here, so the view is added at most once, by the explicit
            // check that follows.
            val view = inflater.inflate(R.layout.fragment_intro, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * This parent-less form leaves the view detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentIntroBinding = inflate(inflater, null, false)

        /**
         * requireViewById throws IllegalArgumentException for any missing id; the pager must be a
         * ViewPager2 and the root a LinearLayout, or the typed assignment fails.
         */
        @JvmStatic
        fun bind(view: View): FragmentIntroBinding = FragmentIntroBinding(
            view as LinearLayout,
            view.requireViewById<MaterialToolbar>(R.id.toolbar),
            view.requireViewById<ProgressBar>(R.id.indicator),
            view.requireViewById<ViewPager2>(R.id.pager),
            view.requireViewById<MaterialButton>(R.id.button),
        )
    }
}
