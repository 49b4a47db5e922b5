package com.velvevia.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvevia.R

/** View binding of the merge layout action_button (hand-written: VelveViaActionButton's icon and text). */
class ActionButtonBinding private constructor(
    val root: View,
    val iconImage: ImageView,
    val actionText: TextView,
) {
    companion object {
        /**
         * The view is the merge layout's parent and serves as root. A missing child id throws.
         */
        @JvmStatic
        fun bind(view: View): ActionButtonBinding = ActionButtonBinding(
            view,
            view.requireViewById<ImageView>(R.id.icon_image),
            view.requireViewById<TextView>(R.id.action_text),
        )
    }
}
