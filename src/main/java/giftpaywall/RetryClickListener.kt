package giftpaywall

import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent

/** Retry on the gift deep-link pay wall: hides the error and loads the offerings again. */
class RetryClickListener(private val fragment: GiftDeeplinkPayWallFragment) : () -> Unit {
    override fun invoke() {
        // binding!! throws if the retry fires after the fragment's view is gone.
        fragment.binding!!.retry.hideRetry()
        // NoOpEvent is the action that makes the view model load the offerings again.
        fragment.viewModel.onAction(PayWallEvent.NoOpEvent)
    }
}
