/*
 * Logs a failed upgrade or downgrade as an error, ignoring the Boolean; nothing is shown to the
 * user.
 */
package app.paywall.ui

import com.revenuecat.purchases.PurchasesError
import logging.AppLogger

internal class UpgradeErrorLogger : Function2<PurchasesError, Boolean, Unit> {
	override fun invoke(purchaseError: PurchasesError, i: Boolean) {
        AppLogger.error("Upgrade/Downgrade purchase error: $purchaseError")
    }
}
