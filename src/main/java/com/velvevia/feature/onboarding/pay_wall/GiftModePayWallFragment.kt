/*
 * Shows the gift-mode paywall and handles what PayWallViewModel emits. onViewCreated registers the
 * state, effect and loading observers, wires insets and clicks, then sends NoOpEvent; the retry
 * view resends that same event. updateState stores the offering and enables the button,
 * updateEffect either navigates up or shows the retry error, and updateLoading toggles the retry
 * progress. The binding exists only between onCreateView and onDestroyView, so each callback
 * reaches it through safe calls.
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
import com.revenuecat.purchases.PeriodType
import com.velvevia.R
import com.velvevia.databinding.GiftModePayWallBinding
import app.paywall.ui.FragmentClickListener
import app.paywall.ui.GiftModeClickListener
import app.paywall.ui.GiftPurchaseHost
import app.paywall.ui.MultiModeCallback
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import giftpaywall.PayWallClickListener
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.State
import com.velvevia.library.core.base.observe
import deeplink.ModuleNavigator
import app.ui.util.setDarkStatusBarColor

class GiftModePayWallFragment : BaseFragment(), GiftPurchaseHost {
    private var binding: GiftModePayWallBinding? = null
    var offering: Offering? = null
    val viewModel: PayWallViewModel by viewModels()

    /** Reports the purchase result taken from the customer's "pro2" entitlement. */
    override fun handlePurchaseInfo(customerInfo: CustomerInfo) {
        val info = customerInfo
        // A missing entitlement yields false for both flags, as the null comparisons fall through.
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
        return GiftModePayWallBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkStatusBarColor()

        with(viewLifecycleOwner) {
            // Bound to the view lifecycle, so no update arrives after onDestroyView.
            observe(viewModel.state, ::updateState)
            observe(viewModel.effect, ::updateEffect)
            observe(viewModel.loading, ::updateLoading)
        }

        // Safe after onCreateView, which always sets the field first.
        val binding = binding!!
        binding.root.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it,
                PaddingInsetsListener(
                    WindowInsetsHelper.InitialPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom),
                    MultiModeCallback(1)::applyInsets
                )
            )
        }

        binding.image.setOnClickListener(FragmentClickListener(this, 0))
        // Hides the error view before resending NoOpEvent, so a second failure can show it again
        // through updateEffect.
        binding.retry.setOnRetryClickListener {
            binding.retry.hideRetry()
            viewModel.onAction(PayWallEvent.NoOpEvent)
        }
        // Sent after the observers exist, so the ProductFetched state or an error effect is not
        // missed.
        viewModel.onAction(PayWallEvent.NoOpEvent)

        // The button becomes usable only when updateState enables it on ProductFetched.
        binding.button.setOnClickListener(GiftModeClickListener(this))
        binding.included.root.setOnClickListener(PayWallClickListener(binding, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super; later emissions find null and change nothing.
        binding = null
    }

    /** The offering arrived: the gift can be bought. */
    private fun updateState(state: State) {
        // Every other state is ignored, and nothing here disables the button again.
        if (state is PayWallState.ProductFetched) {
            offering = state.offering
            binding?.button?.isEnabled = true
        }
    }

    /** ShowErrorEffectImpl is sent once the purchase is stored (leave); DismissEffectImpl when offerings failed. */
    private fun updateEffect(effect: Effect) {
        when (effect) {
            // The when is a statement, so any other effect does nothing.
            PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl -> ModuleNavigator.navigateUp(this)
            PayWallEffect.DismissEffect.DismissEffectImpl -> binding?.retry?.apply {
                setErrorMessage(R.string.purchase_button_error_text)
                showRetry()
            }
        }
    }

    private fun updateLoading(loading: Loading) {
        when (loading) {
            // Any other Loading value leaves the retry progress unchanged.
            Loading.PayWallActionSuccess -> binding?.retry?.showProgress()
            Loading.PayWallActionError -> binding?.retry?.hideProgress()
        }
    }
}
