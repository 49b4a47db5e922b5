/*
 * Handles customer info for the paywall's upgrade button. It first works out which offering
 * product the user already subscribes to, checking annual before monthly, and stores its Google
 * product id in the shared holder. If that id matches the selected package, the user already has
 * it, so the window's FLAG_LAYOUT_NO_LIMITS is cleared and the screen navigates up. Otherwise the
 * selected package is bought: without proration in place of the old product when one was found, or
 * as a plain purchase with the paywall's own error and success handlers.
 */
package app.paywall.ui

import android.view.WindowManager
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import kotlin.jvm.internal.Ref
import logging.AppLogger
import deeplink.ModuleNavigator

class PayWallCustomerInfoHandler(
    val upgradeProductId: Ref.ObjectRef<String?>,
    val fragment: PayWallFragment
): Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        val f = fragment;
        if (customerInfo.activeSubscriptions.isNotEmpty()) {
            upgradeProductId.element =
                when {
                    // Membership is tested with the product's id, but the stored value is the
                    // GoogleStoreProduct productId, which is what oldProductId and the comparison
                    // below use; a non-Google product stores null.
                    customerInfo.activeSubscriptions.contains(f.offering?.annual?.product?.id) ->
                        (f.offering?.annual?.product as? GoogleStoreProduct)?.productId

                    customerInfo.activeSubscriptions.contains(
                        f.offering?.monthly?.product?.id
                    ) -> (f.offering?.monthly?.product as? GoogleStoreProduct)?.productId

                    else -> null
                }
        }

        if (upgradeProductId.element != (f.selectedPackage?.product as? GoogleStoreProduct)?.productId) {
            // The selected product differs from the current subscription
            if (f.selectedPackage != null && f.activity != null) {
                if (upgradeProductId.element != null) {
                    val purchaseParams = PurchaseParams.Builder(f.requireActivity(), f.selectedPackage!!)
                        .oldProductId(upgradeProductId.element!!)
                        .googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION)
                        .build()

                    // The upgrade path only logs failures and ignores userCancelled, so no
                    // already-purchased dialog is shown here, unlike the plain purchase path.
                    val upgradeErrorCallback =
                        { error: PurchasesError, userCancelled: Boolean ->
                            AppLogger.error("Upgrade/Downgrade purchase error: $error")
                        }

                    val upgradeSuccessCallback =
                        { storeTxn: StoreTransaction?, customerInfo: CustomerInfo ->
                            AppLogger.info("Upgrade/Downgrade purchase successful")
                            f.handlePurchaseInfo(customerInfo)
                        }

                    Purchases.sharedInstance.purchaseWith(
                        purchaseParams,
                        upgradeErrorCallback,
                        upgradeSuccessCallback
                    )


                } else {
                    // Regular purchase flow
                    val purchaseParams =
                        PurchaseParams.Builder(f.requireActivity(), f.selectedPackage!!)
                            .build()

                    Purchases.sharedInstance.purchaseWith(
                        purchaseParams,
                        PayWallPurchaseErrorHandler(f),
                        PayWallPurchaseSuccessHandler(f)
                    )
                }
            } else {
                AppLogger.info("Package selected is null")
            }
        } else {
        	// Cleared before navigating up, so the activity's window stops laying out beyond the
        	// screen limits once the paywall is gone.
        	f.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            ModuleNavigator.navigateUp(f)
        }
    }

}
