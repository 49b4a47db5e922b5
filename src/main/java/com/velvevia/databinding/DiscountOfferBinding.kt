/*
 * Gives the discount offer layout's root and six child views as typed fields, among them a
 * VelveViaProgressRetry view. Only the three-argument inflate exists, so callers always state the
 * parent and whether to attach.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** View binding of res/layout/discount_offer.xml, written by hand (this build has no binding generator). */
class DiscountOfferBinding private constructor(
    val root: LinearLayout,
    val closeButton: ImageButton,
    val title: TextView,
    val discountText: TextView,
    val priceText: TextView,
    val purchaseButton: Button,
    val retry: VelveViaProgressRetry,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiscountOfferBinding {
            // parent lends its layout params to the root; adding the view is a separate step that
            // needs a non-null parent.
            val root = inflater.inflate(R.layout.discount_offer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Every !! throws on a missing id, and a view of the wrong class fails when it is passed
         * to the typed constructor.
         */
        @JvmStatic
        fun bind(root: View): DiscountOfferBinding = DiscountOfferBinding(
            root as LinearLayout,
            root.findViewById<ImageButton>(R.id.closeButton)!!,
            root.findViewById<TextView>(R.id.title)!!,
            root.findViewById<TextView>(R.id.discountText)!!,
            root.findViewById<TextView>(R.id.priceText)!!,
            root.findViewById<Button>(R.id.purchaseButton)!!,
            root.findViewById<VelveViaProgressRetry>(R.id.retry)!!,
        )
    }
}
