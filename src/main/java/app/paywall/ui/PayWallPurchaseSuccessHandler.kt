/*
 * Success callback for a regular paywall purchase: it logs the success and passes the fresh
 * customer info to the fragment's handlePurchaseInfo, ignoring the transaction.
 */
package app.paywall.ui

import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

class PayWallPurchaseSuccessHandler(
    private val fragment: PayWallFragment
): Function2<StoreTransaction?, CustomerInfo, Unit> {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        AppLogger.info("Purchase successful")
        fragment.handlePurchaseInfo(customerInfo)
    }

}
