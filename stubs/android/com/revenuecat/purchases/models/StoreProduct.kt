/* Part of the billing stand-in (see ../Purchases.kt): the store's products, their prices and intro offers. */
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
    val subscriptionOptions: SubscriptionOptions?
}

class GoogleStoreProduct internal constructor(
    val productId: String,
    override val price: Price,
    override val subscriptionOptions: SubscriptionOptions?,
) : StoreProduct {
    override val id: String get() = productId
}

class Price internal constructor(val formatted: String, val currencyCode: String)

class SubscriptionOptions internal constructor(val introOffer: SubscriptionOption?)

class SubscriptionOption internal constructor(val introPhase: PricingPhase?)

class PricingPhase internal constructor(val price: Price)

/** A purchase that went through. */
class StoreTransaction internal constructor()

enum class GoogleReplacementMode { WITHOUT_PRORATION }
