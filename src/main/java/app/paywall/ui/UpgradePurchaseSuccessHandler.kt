/*
 * After the plan-replacing Gift purchase succeeds, logs it and passes the updated customer info to
 * the host's handlePurchaseInfo.
 */
package app.paywall.ui

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

internal class UpgradePurchaseSuccessHandler(
    private val fragment: GiftPurchaseHost
) : (StoreTransaction?, CustomerInfo) -> Unit {

    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        AppLogger.info("Upgrade/Downgrade purchase successful")
        fragment.handlePurchaseInfo(customerInfo = customerInfo)
    }
}
