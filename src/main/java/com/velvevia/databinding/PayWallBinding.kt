/*
 * Inflates or binds the gift pay wall opened from a link and holds its root, close image,
 * progress/retry component, button and products Group. inflate adds the view to the parent only
 * when asked, then binds it.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** Views of layout fragment_gift_deeplink_pay_wall (the gift offer opened from a link). */
class PayWallBinding(
    val root: View,
    val closeImage: ImageView,
    val retry: VelveViaProgressRetry,
    val button: MaterialButton,
    val productsGroup: Group
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PayWallBinding =
            bind(inflater.inflate(R.layout.fragment_gift_deeplink_pay_wall, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View) = PayWallBinding(
            view, view.requireViewById(R.id.close_button), view.requireViewById(R.id.progress_retry),
            view.requireViewById(R.id.button), view.requireViewById(R.id.products_group)
        )
    }
}
