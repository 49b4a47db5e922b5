/*
 * Reacts to one-off effects of the paywall. Effects that are not PayWallEffect are ignored.
 */
package app.paywall.ui

import android.view.WindowManager
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect
import com.velvevia.R
import com.velvevia.library.core.base.Effect
import deeplink.ModuleNavigator

internal class PayWallEffectCallback(private val receiver: PayWallFragment) : (Effect) -> Unit {
    override fun invoke(effect: Effect) = with(receiver) {

        if (effect is PayWallEffect) {
            when (effect) {
                is PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl -> {
                    // The flag is cleared before leaving because it is set on the activity's
                    // window, which would keep it otherwise.
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    ModuleNavigator.navigateUp(this)
                }

                is PayWallEffect.DismissEffect.DismissEffectImpl -> {
                    // Shows the generic error text with a retry option on the retry view.
                    // binding!! throws if the view was destroyed.
                    binding!!.retry.also {
                        it.setErrorMessage(R.string.error)
                        it.showRetry()
                    }
                }

            }
        }
    }

}
