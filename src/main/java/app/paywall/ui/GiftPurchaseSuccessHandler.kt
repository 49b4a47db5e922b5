/*
 * Success callback for a regular gift purchase: it logs the success and hands the new customer
 * info to the host's handlePurchaseInfo, ignoring the transaction.
 */
package app.paywall.ui

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

internal class GiftPurchaseSuccessHandler(
    private val fragment: GiftPurchaseHost
) : Function2<StoreTransaction?, CustomerInfo, Unit> {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        AppLogger.info("Purchase successful")
        fragment.handlePurchaseInfo(customerInfo)
    }

}
