/*
 * Error callback for regular paywall purchases. Each error is logged; only
 * ProductAlreadyPurchasedError also shows a non-cancelable dialog saying the subscription is
 * already active, whose OK button goes to PayWallDialogClickListener. The Boolean argument is
 * ignored, and the fragment must be attached because requireContext throws otherwise.
 */
package app.paywall.ui

import com.velvevia.R
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import logging.AppLogger

class PayWallPurchaseErrorHandler(
    private val fragment: PayWallFragment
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
                    PayWallDialogClickListener(fragment)
                )
                .setCancelable(false)
                .show()
        }
    }

}
