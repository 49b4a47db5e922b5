/*
 * Success callback for a gift upgrade or downgrade: it logs it and passes the updated customer
 * info to the host's handlePurchaseInfo; the transaction is unused.
 */
package app.paywall.ui

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

internal class GiftUpgradeSuccessHandler(
    val fragment: GiftPurchaseHost
): Function2<StoreTransaction?, CustomerInfo, Unit> {
    override fun invoke(storeTxn: StoreTransaction?, customerInfo: CustomerInfo) {
        AppLogger.info("Upgrade/Downgrade purchase successful")
        fragment.handlePurchaseInfo(customerInfo)
    }

}
