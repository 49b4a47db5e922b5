/*
 * Renders paywall state on the lifetime screen and ignores everything except
 * PayWallState.ProductFetched. That state reveals the description, purchase button and footer,
 * stores the offering on the fragment and fills the price tag.
 */
package app.paywall.ui

import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallState
import android.view.View
import com.velvevia.library.core.base.State
import com.velvevia.R
import extensions.bind

class LifetimePlanStateRenderer(
    private val fragment: LifetimePlanFragment
) : Function1<State, Unit> {
    override fun invoke(state: State) {
        if (state !is PayWallState) return
        when (state) {
            is PayWallState.ProductFetched -> {
                val b = fragment.binding!!
                b.apply {
                    tvDescription.visibility = View.VISIBLE
                    btnMakePurchase.visibility = View.VISIBLE
                }

                b.tvFooter.visibility = View.VISIBLE

                // Must come before the bind below, which reads the price back from
                // fragment.offering; a missing lifetime package or price yields an empty string.
                fragment.offering = state.offering
                b.tvDescription.bind(
                    R.string.price_tag,
                    fragment.offering?.lifetime?.product?.price?.formatted.orEmpty()
                )
            }
        }
    }

}
