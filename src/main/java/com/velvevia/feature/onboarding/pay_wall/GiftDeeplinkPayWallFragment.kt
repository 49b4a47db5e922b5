/*
 * Shows a paywall opened from a gift deeplink and reports the purchase outcome to
 * PayWallViewModel. onCreateView inflates the binding. onViewCreated wires insets, back handling,
 * three view-model observers and the click listeners, then sends NoOpEvent. onDestroyView logs the
 * exit and drops the binding. handlePurchaseInfo is the GiftPurchaseHost entry point, and each
 * listener, binder and callback here is built with this fragment itself.
 */
package com.velvevia.feature.onboarding.pay_wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PeriodType
import com.velvevia.databinding.PayWallBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import app.paywall.ui.GiftBackPressedCallback
import app.paywall.ui.GiftPurchaseHost
import app.paywall.ui.MultiModeCallback
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import giftpaywall.RetryClickListener
import paywall.HomeClickListener
import app.home.callbacks.HomeOfferBinder
import app.home.callbacks.HomePodcastPayWallBinder
import app.home.callbacks.HomeQuotePayWallBinder
import app.home.callbacks.SwitchClickListener
import app.ui.util.setDarkStatusBarColor

class GiftDeeplinkPayWallFragment : BaseFragment(), GiftPurchaseHost {
    /**
     * Holds a value only from onCreateView until onDestroyView; outside that window it is null.
     */
    var binding: PayWallBinding? = null
    var giftPackage: Package? = null
    var offering: Offering? = null
    val viewModel: PayWallViewModel by viewModels()

    /** Reports the purchase result taken from the customer's "pro2" entitlement. */
    override fun handlePurchaseInfo(customerInfo: CustomerInfo) {
        val info = customerInfo
        // Comparing with true turns a missing entitlement (null) into false; on the next line a
        // missing entitlement gives null, which is not TRIAL, so isTrial is false too.
        val isSubscribed = info.entitlements["pro2"]?.isActive == true
        val isTrial = info.entitlements["pro2"]?.periodType == PeriodType.TRIAL
        viewModel.onAction(PayWallEvent.UpdateSubscriptionStatus(isSubscribed))
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Succeeded"))
        viewModel.onAction(PayWallEvent.TrackFirebaseAnalyticEvent(isTrial))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return PayWallBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Logged on every view teardown, before super runs, so a recreated view logs Viewed and
        // Exited again.
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Exited"))
        super.onDestroyView()

        // Cleared after super so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion holds because onCreateView always sets the field before this
        // callback runs.
        val binding = binding!!
        binding.root.let {
            // The padding is read here, before any insets arrive, and passed on as the starting
            // padding.
            ViewCompat.setOnApplyWindowInsetsListener(
                it,
                PaddingInsetsListener(
                    WindowInsetsHelper.InitialPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom),
                    MultiModeCallback(1)::applyInsets
                )
            )
        }
        setDarkStatusBarColor()
        val backPressedCallback = GiftBackPressedCallback(this)
        // Registering with viewLifecycleOwner removes the callback along with the view, so a
        // recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // All three observers follow the view lifecycle and stop at onDestroyView.
        with(viewLifecycleOwner) {
            observe(viewModel.state, HomeOfferBinder(this@GiftDeeplinkPayWallFragment, 1))
            observe(viewModel.effect, HomeQuotePayWallBinder(this@GiftDeeplinkPayWallFragment, 1))
            observe(viewModel.loading, HomePodcastPayWallBinder(this@GiftDeeplinkPayWallFragment, 1))
        }
        binding.closeImage.setOnClickListener(HomeClickListener(this))
        binding.retry.setOnRetryClickListener(RetryClickListener(this))

        binding.button.setOnClickListener(SwitchClickListener(this, 1))
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Viewed"))

        // Sent last, after the observers are registered, so whatever the view model emits in
        // response reaches them.
        viewModel.onAction(PayWallEvent.NoOpEvent)
    }
}
