package app.paywall.ui

import android.view.View
import com.velvevia.library.core.base.Effect
import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect
import deeplink.ModuleNavigator

/**
 * Handles paywall effects on the lifetime screen: dismiss navigates away, and a product error
 * shows the error group.
 */
class ProductsErrorRenderer(
    private val fragment: LifetimePlanFragment
) : Function1<Effect, Unit> {
    override fun invoke(eff: Effect) {
        if (eff !is PayWallEffect) return
        when (eff) {

            is PayWallEffect.DismissEffect.DismissEffectImpl -> {
                ModuleNavigator.navigateUp(fragment)
            }

            is PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl -> {
                // Requires a live binding; an effect delivered after the view is gone would throw.
                fragment.binding!!.productsError.groupProductsError.visibility = View.VISIBLE
            }

        }
    }

}
