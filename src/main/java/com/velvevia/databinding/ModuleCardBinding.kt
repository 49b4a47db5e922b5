/*
 * Binds an already inflated module card and holds its MaterialCardView root, icon, title,
 * foundational badge, status, started badge and progress bar. No inflate method exists here, so
 * the card view must come from elsewhere, such as an enclosing layout.
 */
package com.velvevia.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.velvevia.R

/** View binding of layout module_card (hand-written: the home screen's current-module card). */
class ModuleCardBinding private constructor(
    val root: MaterialCardView,
    val card: MaterialCardView,
    val icon: ImageView,
    val title: TextView,
    val foundationalBadge: TextView,
    val status: TextView,
    val startedBadge: View,
    val progress: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): ModuleCardBinding = ModuleCardBinding(
            view as MaterialCardView,
            view,
            view.requireViewById<ImageView>(R.id.module_icon),
            view.requireViewById<TextView>(R.id.module_title),
            view.requireViewById<TextView>(R.id.module_foundational_badge),
            view.requireViewById<TextView>(R.id.module_status),
            view.requireViewById<View>(R.id.module_started_badge),
            view.requireViewById<ProgressBar>(R.id.module_progress),
        )
    }
}
