package app.paywall.ui

import com.revenuecat.purchases.CustomerInfo

/** A gift pay wall (gift mode or gift deep link) that takes the customer info a purchase returns. */
interface GiftPurchaseHost {
    /**
     * Called with the customer info that the completed purchase returns.
     */
    fun handlePurchaseInfo(customerInfo: CustomerInfo)
}
