/*
 * Part of the billing stand-in (see Purchases.kt): the store's offerings, read from offerings.json beside this
 * file. Package identifiers "$rc_annual", "$rc_monthly" and "$rc_lifetime" are the plans that Offering names;
 * any other identifier is a custom package, found by getPackage.
 */
package com.revenuecat.purchases

import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import org.json.JSONObject

class Offerings private constructor(val current: Offering?) {
    internal companion object {
        fun read(): Offerings {
            val data = JSONObject(Offerings::class.java.getResourceAsStream("offerings.json")!!.reader().use { it.readText() })
            val offering = data.getJSONObject("offerings").optJSONArray(data.getString("current")) ?: return Offerings(null)
            return Offerings(Offering((0 until offering.length()).map { packageOf(offering.getJSONObject(it)) }))
        }

        private fun packageOf(item: JSONObject): Package {
            val currency = item.getString("currency")
            val intro = item.optString("introPrice").takeIf { it.isNotEmpty() }
            return Package(
                item.getString("package"),
                GoogleStoreProduct(
                    item.getString("product"),
                    price(item.getString("price"), currency),
                    intro?.let { SubscriptionOptions(SubscriptionOption(PricingPhase(price(it, currency)))) },
                ),
            )
        }

        /** The amount as the user's locale writes it in [currency]. */
        private fun price(amount: String, currency: String): Price {
            // Formatted in the device's default locale; the SDK takes the store's own formatted
            // price.
            val format = NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }
            return Price(format.format(BigDecimal(amount)), currency)
        }
    }
}

class Offering internal constructor(val availablePackages: List<Package>) {
    val annual: Package? get() = availablePackages.firstOrNull { it.identifier == "\$rc_annual" }
    val monthly: Package? get() = availablePackages.firstOrNull { it.identifier == "\$rc_monthly" }
    val lifetime: Package? get() = availablePackages.firstOrNull { it.identifier == "\$rc_lifetime" }

    /** Throws NoSuchElementException when the offering has no such package. */
    fun getPackage(identifier: String): Package = availablePackages.first { it.identifier == identifier }
}

class Package internal constructor(val identifier: String, val product: com.revenuecat.purchases.models.StoreProduct)
