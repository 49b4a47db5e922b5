/*
 * Success callback for a paywall upgrade or downgrade: it logs the success and forwards the
 * updated customer info to the fragment's handlePurchaseInfo; the transaction is not used.
 */
package app.paywall.ui

import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.AppLogger

internal class PayWallUpgradeSuccessHandler(
    val fragment: PayWallFragment
): Function2<StoreTransaction?, CustomerInfo, Unit> {
    override fun invoke(storeTxn: StoreTransaction?, customerInfo: CustomerInfo) {
        AppLogger.info("Upgrade/Downgrade purchase successful")
        fragment.handlePurchaseInfo(customerInfo)
    }

}
