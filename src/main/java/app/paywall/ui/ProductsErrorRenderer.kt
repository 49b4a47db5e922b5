package app.paywall.ui

import android.view.View
import com.velvevia.library.core.base.Effect
import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect

/**
 * Handles paywall effects on the lifetime screen: once the purchase is stored it leaves, and a
 * product error shows the error group.
 */
class ProductsErrorRenderer(
    private val fragment: LifetimePlanFragment
) : Function1<Effect, Unit> {
    override fun invoke(eff: Effect) {
        if (eff !is PayWallEffect) return
        when (eff) {

            // The view model sends ShowErrorEffectImpl once the purchase is stored, and
            // DismissEffectImpl when the offerings could not be loaded.
            is PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl -> {
                fragment.moveToMainStage()
            }

            is PayWallEffect.DismissEffect.DismissEffectImpl -> {
                // Requires a live binding; an effect delivered after the view is gone would throw.
                fragment.binding!!.productsError.groupProductsError.visibility = View.VISIBLE
            }

        }
    }

}
