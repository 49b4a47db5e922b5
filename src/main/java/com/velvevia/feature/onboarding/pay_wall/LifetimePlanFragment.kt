/*
 * Drives the lifetime offer screen over its view lifecycle. onCreateView inflates the layout and
 * keeps the binding. onViewCreated attaches renderers to the view model's state, effect and
 * loading streams, wires the buy button to the Purchases SDK and reports the viewed event.
 * onDestroyView reports the exit and drops the binding. The renderers and the purchase callback
 * are given the fragment itself.
 */
package com.velvevia.feature.onboarding.pay_wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.paywall.ui.LifetimePlanStateRenderer
import app.paywall.ui.LifetimePurchaseCallback
import app.paywall.ui.LoaderVisibilityRenderer
import app.paywall.ui.ProductsErrorRenderer
import app.ui.util.setDarkStatusBarColor
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchasePackageWith
import com.velvevia.databinding.LifetimePlanBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import logging.AppLogger

/**
 * The lifetime-plan offer (deep link exampleapp://lifetime_plan_pay_wall): shows the lifetime
 * price once the offerings arrive and buys the lifetime package; the purchase's "pro2"
 * entitlement is stored through the pay wall's view model, which then closes the offer.
 */
class LifetimePlanFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: LifetimePlanBinding? = null
    /**
     * While this is null, or has no lifetime package, a tap on the buy button only logs.
     */
    var offering: Offering? = null
    val viewModel: PayWallViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LifetimePlanBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarColor()
        with(viewLifecycleOwner) {
            observe(viewModel.state, LifetimePlanStateRenderer(this@LifetimePlanFragment))
            observe(viewModel.effect, ProductsErrorRenderer(this@LifetimePlanFragment))
            observe(viewModel.loading, LoaderVisibilityRenderer(this@LifetimePlanFragment))
        }
        // binding!! holds here because onCreateView set the binding before this callback runs.
        binding!!.btnMakePurchase.setOnClickListener {
            offering?.lifetime?.let { lifetime ->
                Purchases.sharedInstance.purchasePackageWith(
                    requireActivity(),
                    lifetime,
                    onError = { error, _ -> AppLogger.error("Purchase error: $error") },
                    onSuccess = LifetimePurchaseCallback(this)
                )
            } ?: AppLogger.info("Package selected is null")
        }
        // Sent on every view creation, so coming back to the offer from the back stack reports
        // another view. The exit event in onDestroyView pairs with it.
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Viewed"))
        viewModel.onAction(PayWallEvent.NoOpEvent)
    }

    override fun onDestroyView() {
        // Reported before super runs and before the binding is dropped.
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Exited"))
        super.onDestroyView()
        binding = null
    }

    /** Leaves the offer for home. */
    fun moveToMainStage() {
        ModuleNavigator.navigateToLinkReplacingStack(this, ModuleNavDirections.HomeLink)
    }
}
