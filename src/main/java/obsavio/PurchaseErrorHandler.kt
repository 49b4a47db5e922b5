/*
 * Logs every purchase error. Only for an already-purchased product does it show a message dialog,
 * whose single positive button is handled by GiftDialogClickListener; all other error codes are
 * only logged.
 */
package obsavio

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import logging.AppLogger
import app.paywall.ui.GiftDialogClickListener

internal class PurchaseErrorHandler(private val fragment: ObsaVioPromptFragment) :
    (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, usercancelled: Boolean) {
        AppLogger
            .error("Purchase error: $error")

        if (error.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setMessage(fragment.resources.getString(2131951875))
                setPositiveButton(
                    fragment.resources.getString(2131951859),
                    GiftDialogClickListener(fragment)
                )
                // Not cancelable, so a back press or an outside tap cannot close it; the positive
                // button is the only way out.
                setCancelable(false)
                show()
            }
        }
    }
}
