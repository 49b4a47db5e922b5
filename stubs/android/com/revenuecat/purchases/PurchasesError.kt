/* Part of the billing stand-in (see Purchases.kt): why a purchase did not go through. */
package com.revenuecat.purchases

enum class PurchasesErrorCode { NetworkError, StoreProblemError, ProductAlreadyPurchasedError }

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}
