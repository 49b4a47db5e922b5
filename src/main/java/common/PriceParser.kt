package common

import app.state.PurchaseBundleUtils

/** Reads the amount of a formatted store price ("€59,99", "$4.99"); null when none. The rule is the app's one. */
object PriceParser {
    /**
     * Changes to the parsing rule belong in PurchaseBundleUtils.parsePrice; this object only
     * forwards to it.
     */
    fun parse(price: String): Double? = PurchaseBundleUtils.parsePrice(price)
}
