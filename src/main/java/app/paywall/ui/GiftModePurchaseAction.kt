/*
 * Decides from the customer's active subscriptions whether to buy the Gift package and how. It
 * first works out which plan of the fragment's offering is active. It then buys Gift as a
 * replacement for that plan, buys Gift outright, or navigates up when the active plan already is
 * Gift.
 */
package app.paywall.ui

import com.velvevia.feature.onboarding.pay_wall.GiftModePayWallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.purchaseWith
import deeplink.ModuleNavigator
import kotlin.jvm.internal.Ref
import logging.AppLogger

internal class GiftModePurchaseAction(
    private val productId: Ref.ObjectRef<String?>,
    private val fragment: GiftModePayWallFragment
) : (CustomerInfo) -> Unit {

    override fun invoke(customerInfo: CustomerInfo) {
        val productId = productId

        // With no active subscription the holder stays null, and a null holder later selects a
        // plain purchase.
        if (!customerInfo.activeSubscriptions.isEmpty()) {
            val activeSubscription = customerInfo.activeSubscriptions

            val fragment = fragment.offering
            val containsProductId = { key: String? ->
                activeSubscription.contains(key)
            }

            val gift = fragment?.availablePackages?.firstOrNull { it.identifier == "Gift" }
            // Annual is checked before monthly and Gift, so the first match wins. Matching uses
            // the product id, while the stored value is the Google productId.
            productId.element = when {
                containsProductId(fragment?.annual?.product?.id) -> ((fragment?.annual?.product) as? GoogleStoreProduct)?.productId
                containsProductId(fragment?.monthly?.product?.id) -> ((fragment?.monthly?.product) as? GoogleStoreProduct)?.productId
                containsProductId(gift?.product?.id) -> ((gift?.product) as? GoogleStoreProduct)?.productId
                else -> null
            }
        }

        val productId2 = productId
        val fragment = fragment

        // getPackage throws when the offering lacks the package; a missing Gift package is null here.
        val giftPackage = fragment.offering?.availablePackages?.firstOrNull { it.identifier == "Gift" }
        // Example: no subscription and no Gift package give null on both sides, so the else branch
        // navigates up. An active annual plan with a Gift package gives two different values and
        // starts a purchase.
        if (productId2.element != (giftPackage?.product as? GoogleStoreProduct)?.productId) {
            val productId = productId2.element

            giftPackage?.let { packageToPurchase ->
                if (productId != null) {
                    // Switches the existing subscription to Gift without proration, and the
                    // results go to the upgrade handlers.
                    Purchases.sharedInstance.purchaseWith(
                        PurchaseParams.Builder(
                            fragment.requireActivity(),
                            packageToPurchase
                        ).oldProductId(productId)
                            .googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION)
                            .build(),
                        UpgradePurchaseErrorHandler(),
                        UpgradePurchaseSuccessHandler(fragment)
                    )
                } else {
                    Purchases.sharedInstance.purchaseWith(
                        PurchaseParams.Builder(
                            fragment.requireActivity(),
                            packageToPurchase
                        ).build(),
                        GiftPurchaseErrorHandler(fragment),
                        GiftPurchaseSuccessHandler(fragment)
                    )
                }
            } ?: AppLogger.info("Package selected is null")
        } else {
            ModuleNavigator.navigateUp(fragment)
        }
    }
}
