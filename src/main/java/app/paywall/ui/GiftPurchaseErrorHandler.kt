/*
 * Error callback for gift purchases. Every error is logged; only ProductAlreadyPurchasedError also
 * opens a non-cancelable dialog saying the subscription is already active, with
 * GiftDialogClickListener on its OK button. The Boolean argument is ignored, and requireContext
 * throws if the fragment is detached.
 */
package app.paywall.ui

import com.velvevia.R
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import logging.AppLogger

class GiftPurchaseErrorHandler(
    private val fragment: Fragment
) : Function2<PurchasesError, Boolean, Unit> {
    override fun invoke(error: PurchasesError, b: Boolean) {
        AppLogger.error("Purchase error: $error")
        if (error.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
            MaterialAlertDialogBuilder(
                fragment.requireContext()
            )
                .setMessage(fragment.resources.getString(R.string.congratulations_unlimited_subscription_is_already_activated))
                .setPositiveButton(
                    fragment.resources.getString(R.string.ok),
                    GiftDialogClickListener(fragment)
                )
                .setCancelable(false)
                .show()
        }
    }

}
