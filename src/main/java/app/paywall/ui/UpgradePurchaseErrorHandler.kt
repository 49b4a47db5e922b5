package app.paywall.ui

import com.revenuecat.purchases.PurchasesError
import l7.a_2

/**
 * Failures are only logged, including user cancellation, and the screen is not changed.
 */
internal class UpgradePurchaseErrorHandler : (PurchasesError, Boolean) -> Unit {
    override fun invoke(purchasesError: PurchasesError, userCancelled: Boolean) {
        a_2.a.c("Upgrade/Downgrade purchase error", purchasesError)
    }
}
