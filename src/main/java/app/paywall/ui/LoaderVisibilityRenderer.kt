package app.paywall.ui

import android.view.View
import base.DiscountOfferAction
import base.DiscountOfferEvent
import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment

/**
 * Toggles the loader from discount actions; a success shows it and an error hides it.
 */
class LoaderVisibilityRenderer(
    private val fragment: LifetimePlanFragment
) : Function1<DiscountOfferEvent, Unit> {
    override fun invoke(act: DiscountOfferEvent) {
        if (act !is DiscountOfferAction) return

        when (act) {
            is DiscountOfferAction.PayWallActionSuccess -> fragment.binding!!.productsError.pbLoader.visibility =
                View.VISIBLE

            is DiscountOfferAction.PayWallActionError -> fragment.binding!!.productsError.pbLoader.visibility =
                View.GONE
        }
    }

}
