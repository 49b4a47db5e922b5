/*
 * Shows the subscription pay wall and turns the user's plan choice and purchase result into view
 * model actions. The binding is inflated in onCreateView. onViewCreated then wires observers for
 * state, effect and loading, sets up back handling, window insets and click listeners, and reports
 * the screen as viewed. Taps on the three plan views all go to updateSelectedPlan, which updates
 * the selection UI and stores the chosen package from offering. handlePurchaseInfo converts a
 * purchase result into a status update plus two analytics events.
 */
package com.velvevia.feature.onboarding.pay_wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope

import app.paywall.ui.CloseClickListener
import app.paywall.ui.PayWallBackCallback
import app.paywall.ui.PayWallEffectCallback
import app.paywall.ui.PayWallEventHandler
import app.paywall.ui.PayWallOfferingsCallback
import app.paywall.ui.PayWallUpgradeClickListener
import app.paywall.ui.RetryClickListener

import app.ui.insets.BottomPaddingInsetsApplier
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper

import app.ui.util.FullScreenAction
import app.ui.util.setMediumStatusBarColor

import com.velvevia.R
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent.NoOpEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent.TrackAnalyticEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent.TrackFirebaseAnalyticEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent.UpdateSubscriptionStatus
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PeriodType

import extensions.bindTextKeyed
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe

import com.velvevia.databinding.PayWallBinding2

class PayWallFragment : BaseFragment() {

    val viewModel by viewModels<PayWallViewModel>()
    /**
     * Non-null only from onCreateView until onDestroyView clears it, so every !! below must run
     * inside that window.
     */
    var binding: PayWallBinding2? = null
    /**
     * Source of the annual, monthly and lifetime packages; while it is null, picking a plan leaves
     * selectedPackage null and the trial price text empty.
     */
    var offering: Offering? = null
    /**
     * One listener is shared by all plan views, so updateSelectedPlan tells them apart by
     * comparing view identity.
     */
    private val clickListener by lazy { View.OnClickListener { view -> updateSelectedPlan(view) } }
    /**
     * Holds the package from the last plan tap and stays null until one is tapped.
     */
    var selectedPackage: Package? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PayWallBinding2.inflate(inflater, container, false)
        .also {
            binding = it
        }.root

    /**
     * Makes the tapped view the only selected plan, shows only its description and takes its
     * package from offering. For example, tapping monthlyPlan selects it, shows the monthly
     * description, hides the others and fills the trial text with the monthly price and "month".
     */
    fun updateSelectedPlan(
        selectedView: View,
    ): Unit = with(binding!!) {
        val isLifetime = lifetimePlan == selectedView
        tvFreeTrial.isVisible = !isLifetime
        annualPlan.isSelected = annualPlan == selectedView
        monthlyPlan.isSelected = monthlyPlan == selectedView
        lifetimePlan.isSelected = lifetimePlan == selectedView
        tvMonthlyPlanPriceDescription.isVisible = monthlyPlan == selectedView
        tvAnnualPlanPriceDescription.isVisible = annualPlan == selectedView
        tvLifetimeDescription.isVisible = lifetimePlan == selectedView
        // Resets the button to the upgrade label first, so switching away from the lifetime plan
        // restores it; only the lifetime branch overrides it.
        continueButton.text = getString(R.string.pay_wall_upgrade_cta)

        // A view that matches no plan clears every selection but leaves selectedPackage unchanged.
        when (selectedView) {
            annualPlan -> {
                selectedPackage = offering?.annual
                // An empty price is shown when the offering, its annual package or that package's
                // price is missing.
                tvFreeTrial.bindTextKeyed(
                    R.string.pay_wall_trial_description,
                    selectedPackage?.product?.price?.formatted ?: "",
                    "year",
                )
            }
            monthlyPlan -> {
                selectedPackage = offering?.monthly
                tvFreeTrial.bindTextKeyed(
                    R.string.pay_wall_trial_description,
                    selectedPackage?.product?.price?.formatted ?: "",
                    "month",
                )
            }
            lifetimePlan -> {
                selectedPackage = offering?.lifetime
                // No trial text is bound here, because tvFreeTrial was hidden above for the
                // lifetime plan.
                continueButton.text = getString(R.string.pay_wall_buy_cta)
            }
        }
    }

    /**
     * A missing "pro2" entitlement counts as both inactive and not in trial. The status update is
     * sent before the two analytics events.
     */
    fun handlePurchaseInfo(customerInfo: CustomerInfo) {
        val isActiveUser = customerInfo.entitlements["pro2"]?.isActive == true
        val isFreeTrial =
            customerInfo.entitlements["pro2"]?.periodType == PeriodType.TRIAL
        viewModel.onAction(UpdateSubscriptionStatus(isActiveUser))
        viewModel.onAction(TrackAnalyticEvent("Subscription: Upgrade Succeeded"))
        viewModel.onAction(TrackFirebaseAnalyticEvent(isFreeTrial))
    }

    override fun onDestroyView() {
        // Fires every time the view is torn down, which happens on configuration changes and
        // back-stack moves as well as when the user leaves.
        viewModel.onAction(TrackAnalyticEvent("Subscription: Upgrade Exited"))
        super.onDestroyView()
        // Cleared after super so the fragment holds no views once its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMediumStatusBarColor()
        // Defers full-screen mode until the view lifecycle reaches STARTED and suspends it below
        // that state.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            FullScreenAction(this@PayWallFragment).applyFullScreen()
        }
        val callback = PayWallBackCallback(this)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // re-added on each onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Observers follow the view lifecycle, so they stop with the view and do not pile up when
        // the view is recreated.
        with(viewLifecycleOwner) {
            observe(viewModel.state, PayWallOfferingsCallback(this@PayWallFragment))
            observe(viewModel.effect, PayWallEffectCallback(this@PayWallFragment))
            observe(viewModel.loading, PayWallEventHandler(0, this@PayWallFragment))
        }
        WindowInsetsHelper.applyTopInsetMargin(binding!!.closeButton)
        // Window insets on the root are applied on top of its initial padding
        val root = binding!!.root
        val insetsApplier = BottomPaddingInsetsApplier()
        val initialPadding = WindowInsetsHelper.InitialPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom,
        )
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, insetsApplier))
        // No plan starts selected; selectedPackage stays null until one of these views is tapped.
        binding!!.annualPlan.setOnClickListener(clickListener)
        binding!!.monthlyPlan.setOnClickListener(clickListener)
        binding!!.lifetimePlan.setOnClickListener(clickListener)
        binding!!.closeButton.setOnClickListener(CloseClickListener(this))
        binding!!.retry.setOnRetryClickListener(RetryClickListener(this))
        binding!!.continueButton.setOnClickListener(PayWallUpgradeClickListener(this))
        viewModel.onAction(TrackAnalyticEvent("Subscription: Upgrade Viewed"))
        viewModel.onAction(NoOpEvent)
    }

}
