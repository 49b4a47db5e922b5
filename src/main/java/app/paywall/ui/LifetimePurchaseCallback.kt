/*
 * Success callback for the lifetime purchase. It reads the "pro2" entitlement from the new
 * customer info and sends UpdateSubscriptionStatus to the view model, with true only when that
 * entitlement exists and is active; a missing entitlement reports false.
 */
package app.paywall.ui

import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

class LifetimePurchaseCallback(
    private val fragment: LifetimePlanFragment
) : Function2<StoreTransaction?, CustomerInfo, Unit> {
    override fun invoke(
        storeTransaction: StoreTransaction?,
        customerInfo: CustomerInfo
    ) {
        AppLogger.info("Purchase successful")

        val entitlement = customerInfo.entitlements["pro2"]

        val isActive = entitlement?.isActive == true

        fragment.viewModel.onAction(
            PayWallEvent.UpdateSubscriptionStatus(
                isActive
            )
        )
    }

}
