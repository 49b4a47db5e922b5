/*
 * On a successful purchase, logs it, then sends the view model two actions in order: an analytics
 * event, then a subscription status update carrying whether the entitlement is active.
 */
package obsavio

import com.velvevia.feature.home.discount_offer.ObsaVioAction
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

internal class PurchaseSuccessHandler(private val fragment: ObsaVioPromptFragment) :
    (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        AppLogger.info(
            "Purchase successful"
        )
        // False when the pro2 entitlement is missing or inactive.
        val isSubscribed = customerInfo.entitlements["pro2"]
            ?.isActive == true
        fragment.viewModel.onAction(
            ObsaVioAction.TrackAnalyticEvent(
                    "Subscription: Discount Succeeded"
                )
        )
        fragment.viewModel.onAction(
            ObsaVioAction.UpdateSubscriptionStatus(
                    isSubscribed
                )
        )
    }
}
