package com.velvevia.feature.onboarding.pay_wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PeriodType
import databinding.PayWallBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import app.paywall.ui.GiftBackPressedCallback
import giftpaywall.InsetsPaddingCallback
import giftpaywall.RetryClickListener
import insets.onApplyInsets
import paywall.HomeClickListener
import app.home.callbacks.SwitchClickListener
import theme.setDarkStatusBarColor

class GiftDeeplinkPayWallFragment : BaseFragment() {
    private var binding: PayWallBinding? = null
    var purchasePackage: Package? = null
    var offering: Offering? = null
    val viewModel: PayWallViewModel by viewModels()

    /** Reports the purchase result taken from the customer's "pro2" entitlement. */
    fun onCustomerInfo(info: CustomerInfo) {
        // A missing "pro2" entitlement counts as not subscribed, because a null isActive does not
        // equal true.
        val isSubscribed = info.entitlements["pro2"]?.isActive == true
        // A missing entitlement gives a null periodType, so it is reported as not a trial.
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
        // The binding is kept until onDestroyView so that onViewCreated can read it;
        // attachToParent is false because the fragment manager adds the root.
        return PayWallBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The exit event is sent before the view is torn down, once each time the view is
        // destroyed.
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Exited"))
        super.onDestroyView()

        // The binding is cleared so the fragment keeps no reference to a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is never null here because onCreateView has just set it.
        val binding = binding!!
        binding.root.onApplyInsets(InsetsPaddingCallback())
        setDarkStatusBarColor()
        val backPressedCallback = GiftBackPressedCallback(this)
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // The observers stop with the view lifecycle, so no update reaches a destroyed binding.
        with(viewLifecycleOwner) {
            observe(viewModel.state, ::updateState)
            observe(viewModel.effect, ::updateEffect)
            observe(viewModel.loading, ::updateLoading)
        }
        binding.closeImage.setOnClickListener(HomeClickListener(this))
        binding.retry.setOnRetryClickListener(RetryClickListener(this))

        binding.button.setOnClickListener(SwitchClickListener(this))
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Viewed"))

        viewModel.onAction(PayWallEvent.NoOpEvent)
    }
}
