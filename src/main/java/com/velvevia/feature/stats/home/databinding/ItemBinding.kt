package com.velvevia.feature.stats.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velvevia.R
import com.velvevia.feature.stats.home.DailyChallengeListItem

/** View binding of layout stats_daily_challenges_item (hand-written: the stats list's two daily challenges). */
class ItemBinding private constructor(
    val root: LinearLayout,
    val first: DailyChallengeListItem,
    val second: DailyChallengeListItem,
) {
    /** The two rows under the names the rows' check listeners read them by. */
    @JvmField val firstChallenge: DailyChallengeListItem = first
    /**
     * Same instances as first and second, kept as fields readable from Java.
     */
    @JvmField val secondChallenge: DailyChallengeListItem = second

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding {
            // Inflated with attachToParent false, since inflating with true would return the
            // parent, not the row, and bind would then cast the wrong view; the parent still
            // supplies the layout params.
            val view = inflater.inflate(R.layout.stats_daily_challenges_item, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ItemBinding = ItemBinding(
            view as LinearLayout,
            view.requireViewById(R.id.first),
            view.requireViewById(R.id.second),
        )
    }
}
