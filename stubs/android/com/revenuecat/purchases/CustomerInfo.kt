/* Part of the billing stand-in (see Purchases.kt): what the store knows of the customer. */
package com.revenuecat.purchases

class CustomerInfo internal constructor(val entitlements: EntitlementInfos, val activeSubscriptions: Set<String>)

class EntitlementInfos internal constructor(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo internal constructor(val isActive: Boolean, val periodType: PeriodType)

enum class PeriodType { NORMAL, TRIAL }
