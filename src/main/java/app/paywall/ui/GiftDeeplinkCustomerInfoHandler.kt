/*
 * Decides what a gift deeplink purchase does once customer info arrives. The shared holder
 * upgradeProductId is set to what findMatchingProductId returns for the customer info and the
 * fragment's offering, but only when a subscription is active; otherwise it keeps its prior value.
 * If that id equals the gift package's Google product id, the screen closes. If it differs, the
 * gift package is bought, replacing the old product when an id is known and as a plain purchase
 * when not.
 */
package app.paywall.ui

import billing.findMatchingProductId
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.purchaseWith
import kotlin.jvm.internal.Ref
import logging.AppLogger
import deeplink.ModuleNavigator

internal class GiftDeeplinkCustomerInfoHandler(
    val upgradeProductId: Ref.ObjectRef<String?>,
    val fragment: GiftDeeplinkPayWallFragment,
): Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        val f = fragment;
        if (customerInfo.activeSubscriptions.isNotEmpty()) {
            upgradeProductId.element =
                findMatchingProductId(customerInfo, f.offering)
        }

        // Both sides may be null: with no known subscription and no gift package (or a non-Google
        // product), null equals null and the screen just navigates up.
        if (upgradeProductId.element != (f.giftPackage?.product as? GoogleStoreProduct)?.productId) {
            // The selected product differs from the current subscription
            if (f.giftPackage != null && f.activity != null) {
                if (upgradeProductId.element != null) {
                    val purchaseParams =
                        PurchaseParams.Builder(f.requireActivity(), f.giftPackage!!)
                            .oldProductId(upgradeProductId.element!!)
                            .googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION)
                            .build()

                    Purchases.sharedInstance.purchaseWith(
                        purchaseParams,
                        UpgradeErrorLogger(),
                        GiftUpgradeSuccessHandler(f)
                    )
                } else {
                    // Regular purchase flow
                    val purchaseParams =
                        PurchaseParams.Builder(f.requireActivity(), f.giftPackage!!)
                            .build()

                    Purchases.sharedInstance.purchaseWith(
                        purchaseParams,
                        GiftPurchaseErrorHandler(f),
                        GiftPurchaseSuccessHandler(f)
                    )
                }
            } else {
            	AppLogger.info("Package selected is null")
            }
        } else {
            ModuleNavigator.navigateUp(f)
        }
    }

}
