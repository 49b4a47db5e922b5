@file:JvmName("ProductMatching")

package billing

import app.state.PurchaseBundleUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering

/** The store product id of the offering's package the customer is subscribed to, if any. */
fun findMatchingProductId(customerInfo: CustomerInfo, offering: Offering?): String? =
    PurchaseBundleUtils.getActiveProductId(customerInfo, offering)
