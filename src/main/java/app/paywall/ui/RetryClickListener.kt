package app.paywall.ui

import com.velvevia.feature.onboarding.pay_wall.PayWallEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment

/** Retry on the pay wall: hides the error and loads the offerings again. */
class RetryClickListener(private val fragment: PayWallFragment) : () -> Unit {
    override fun invoke() {
        // Throws if the binding is already gone, so this must only run while the view exists.
        fragment.binding!!.retry.hideRetry()
        fragment.viewModel.onAction(PayWallEvent.NoOpEvent)
    }
}
