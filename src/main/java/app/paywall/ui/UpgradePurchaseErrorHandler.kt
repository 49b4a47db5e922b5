/*
 * Logs the error of a failed plan-replacing purchase from GiftModePurchaseAction. Nothing is shown
 * to the user here.
 */
package app.paywall.ui

import com.revenuecat.purchases.PurchasesError
import logging.AppLogger

internal class UpgradePurchaseErrorHandler : (PurchasesError, Boolean) -> Unit {
    override fun invoke(purchasesError: PurchasesError, userCancelled: Boolean) {
        AppLogger.error("Upgrade/Downgrade purchase error: $purchasesError")
    }
}
