/*
 * Purchase helpers: finding which offered product the customer is subscribed to, turning a
 * localized price string into a number, and small Bundle writers.
 */
package app.state

import android.content.Intent
import android.os.Bundle
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.GoogleStoreProduct
import java.util.regex.Pattern

object PurchaseBundleUtils {
    fun getActiveProductId(info: CustomerInfo, offerings: Offering?): String? {
        return when {
            // Checks annual, then monthly, then the package named Gift, and returns the first
            // match's productId; a match whose product is not a GoogleStoreProduct yields null.
            info.activeSubscriptions.contains(offerings?.annual?.product?.id) -> (offerings?.annual?.product as? GoogleStoreProduct)?.productId
            info.activeSubscriptions.contains(offerings?.monthly?.product?.id) -> (offerings?.monthly?.product as? GoogleStoreProduct)?.productId
            info.activeSubscriptions.contains(offerings?.getPackage("Gift")?.product?.id) -> (offerings?.getPackage("Gift")?.product as? GoogleStoreProduct)?.productId
            else -> null
        }
    }

    fun parsePrice(formattedPrice: String): Double? {
        // Commas become dots, then the regex removes every run of non-digit, non-dot characters
        // and dots not followed by a digit: "€4,99" → "4.99" → 4.99, but "1,299.00" → "1.299.00"
        // has two dots and gives null.
        val normalized = formattedPrice.replace(",", ".")
        return Pattern.compile("([.](?!\\d)|[^\\d.])+")
            .matcher(normalized)
            .replaceAll("")
            .toDoubleOrNull()
    }

    const val DEFAULT_VALUE: Int = 0

    fun Bundle.clearBundleString(savedNameAtAllTimesKey: String) {
        // Stores null under the key, which keeps the key present rather than removing it.
        putString(savedNameAtAllTimesKey, null)
    }

    fun Bundle.putDeepLinkIntent(destination: Intent) {
        putParcelable("android-support-nav:controller:deepLinkIntent", destination)
    }

    fun Bundle.putBundle(key: String, state: Bundle) {
        // Bundle's own member functions take precedence over these extensions, so this call and
        // the putString call below go to Bundle rather than recursing.
        putBundle(key, state)
    }

    fun Bundle.putString(key: String, finalized: String) {
        putString(key, finalized)
    }

    fun Bundle.putStringArrayList(key: String, list: MutableList<String>) {
        // Bundle takes only an ArrayList, so other lists are copied and an ArrayList is passed as
        // is.
        putStringArrayList(key, if (list is ArrayList) list else ArrayList(list))
    }
}
