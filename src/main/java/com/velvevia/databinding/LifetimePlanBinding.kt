/*
 * Inflates or binds the lifetime plan offer and holds its root, description, footer, purchase
 * button and products-error part. That part pairs a ConstraintLayout Group with a loader
 * ProgressBar, both found in the same tree as the other views.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** Views of layout fragment_lifetime_plan (the lifetime-plan offer). */
class LifetimePlanBinding(
    val root: View,
    val tvDescription: TextView,
    val tvFooter: TextView,
    val btnMakePurchase: MaterialButton,
    val productsError: ProductsErrorBinding
) {
    /** The products error part: its group and the loader. */
    class ProductsErrorBinding(val groupProductsError: Group, val pbLoader: ProgressBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LifetimePlanBinding =
            bind(inflater.inflate(R.layout.fragment_lifetime_plan, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View) = LifetimePlanBinding(
            view, view.requireViewById(R.id.tv_description), view.requireViewById(R.id.tv_footer),
            view.requireViewById(R.id.btn_make_purchase),
            ProductsErrorBinding(view.requireViewById(R.id.group_products_error), view.requireViewById(R.id.pb_loader))
        )
    }
}
