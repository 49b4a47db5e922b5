/*
 * Offers only bind, so the row view must already exist when it is called; root is kept as a plain
 * View with no cast.
 */
package com.velvevia.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvevia.R

/** View binding of the merge layout daily_challenge_item (hand-written: a daily challenge row). */
class DailyChallengeItemBinding private constructor(
    val root: View,
    val ivCheck: ImageView,
    val title: TextView,
    val description: TextView,
) {
    companion object {
        /**
         * Each requireViewById throws if its id is absent under view.
         */
        @JvmStatic
        fun bind(view: View): DailyChallengeItemBinding = DailyChallengeItemBinding(
            view,
            view.requireViewById<ImageView>(R.id.iv_check),
            view.requireViewById<TextView>(R.id.title),
            view.requireViewById<TextView>(R.id.description),
        )
    }
}
