/*
 * Inflates or binds the main pay wall layout and holds its root, close button, content view and
 * the annual, monthly and lifetime plan cards. It also holds the price texts, free trial and
 * description texts, the continue button and the progress/retry component. inflate may attach the
 * view to a parent and then calls bind. bind is the only place the eighteen views are found.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** Views of layout fragment_pay_wall (the main pay wall with its three plans). */
class PayWallBinding2(
    val root: View,
    val closeButton: ImageView,
    val content: View,
    val annualPlan: MaterialCardView,
    val monthlyPlan: MaterialCardView,
    val lifetimePlan: MaterialCardView,
    val annualPrice: TextView,
    val annualMonthlyPrice: TextView,
    val monthlyPrice: TextView,
    val monthlyPriceSubtext: TextView,
    val lifetimePrice: TextView,
    val lifetimeStrikePrice: TextView,
    val tvFreeTrial: TextView,
    val tvAnnualPlanPriceDescription: TextView,
    val tvMonthlyPlanPriceDescription: TextView,
    val tvLifetimeDescription: TextView,
    val continueButton: MaterialButton,
    val retry: VelveViaProgressRetry
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PayWallBinding2 =
            bind(inflater.inflate(R.layout.fragment_pay_wall, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each argument feeds the constructor parameter in the same position, and its view type is
         * inferred from that slot. Many slots are TextViews, so reordering lines among them still
         * runs but puts each price or description on the wrong field.
         */
        @JvmStatic
        fun bind(view: View) = PayWallBinding2(
            view,
            view.requireViewById(R.id.close_button),
            view.requireViewById(R.id.content),
            view.requireViewById(R.id.annual_plan),
            view.requireViewById(R.id.monthly_plan),
            view.requireViewById(R.id.lifetime_plan),
            view.requireViewById(R.id.annual_price),
            view.requireViewById(R.id.annual_monthly_price),
            view.requireViewById(R.id.monthly_price),
            view.requireViewById(R.id.monthly_price_subtext),
            view.requireViewById(R.id.lifetime_price),
            view.requireViewById(R.id.lifetime_strike_price),
            view.requireViewById(R.id.tv_free_trial),
            view.requireViewById(R.id.tv_annual_plan_price_description),
            view.requireViewById(R.id.tv_monthly_plan_price_description),
            view.requireViewById(R.id.tv_lifetime_description),
            view.requireViewById(R.id.continue_button),
            view.requireViewById(R.id.progress_retry)
        )
    }
}
