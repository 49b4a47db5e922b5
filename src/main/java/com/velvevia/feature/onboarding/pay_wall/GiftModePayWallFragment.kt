package com.velvevia.feature.onboarding.pay_wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PeriodType
import databinding.GiftModePayWallBinding
import app.paywall.ui.BaseFragment2
import app.paywall.ui.FragmentClickListener
import app.paywall.ui.GiftModeClickListener
import giftpaywall.InsetsPaddingCallback
import giftpaywall.PayWallClickListener
import insets.onApplyInsets
import com.velvevia.library.core.base.observe
import theme.setDarkStatusBarColor

class GiftModePayWallFragment : BaseFragment2() {
    private var binding: GiftModePayWallBinding? = null
    var offering: Offering? = null
    val viewModel: PayWallViewModel by viewModels()

    /** Reports the purchase result taken from the customer's "pro2" entitlement. */
    fun onCustomerInfo(info: CustomerInfo) {
        // A missing "pro2" entitlement counts as not subscribed; a null isActive is not true.
        val isSubscribed = info.entitlements["pro2"]?.isActive == true
        // With no entitlement, periodType is null and is reported as not a trial.
        val isTrial = info.entitlements["pro2"]?.periodType == PeriodType.TRIAL
        viewModel.onAction(PayWallEvent.UpdateSubscriptionStatus(isSubscribed))
        viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Requested"))
        viewModel.onAction(PayWallEvent.TrackFirebaseAnalyticEvent(isTrial))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is stored for onViewCreated; the fragment manager attaches the root.
        return GiftModePayWallBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkStatusBarColor()

        // The observers follow the view lifecycle, so updates stop when the view goes.
        with(viewLifecycleOwner) {
            observe(viewModel.state, ::updateState)
            observe(viewModel.effect, ::updateEffect)
            observe(viewModel.loading, ::updateLoading)
        }

        // The binding is never null here because onCreateView has already set it.
        val binding = binding!!
        binding.root.onApplyInsets(InsetsPaddingCallback())

        binding.image.setOnClickListener(FragmentClickListener(this))
        viewModel.onAction(PayWallEvent.NoOpEvent)

        binding.button.setOnClickListener(GiftModeClickListener(this))
        // This listener takes the binding itself, so the view is reached without going through the
        // field.
        binding.included.root.setOnClickListener(PayWallClickListener(binding, this))
    }
}
