/*
 * Inflates or binds the gift pay wall layout and holds its root, image, button, gift plan card and
 * progress/retry component. The nested GiftPlanBinding wraps only the card's own root view.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** Views of layout fragment_gift_mode_pay_wall (buy premium as a gift). */
class GiftModePayWallBinding(
    val root: View,
    val image: ImageView,
    val button: MaterialButton,
    val included: GiftPlanBinding,
    val retry: VelveViaProgressRetry
) {
    /** The included gift plan card. */
    class GiftPlanBinding(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftModePayWallBinding =
            bind(inflater.inflate(R.layout.fragment_gift_mode_pay_wall, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View) = GiftModePayWallBinding(
            view, view.requireViewById(R.id.close_button), view.requireViewById(R.id.button),
            GiftPlanBinding(view.requireViewById(R.id.gift_plan)), view.requireViewById(R.id.progress_retry)
        )
    }
}
