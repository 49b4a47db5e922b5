/*
 * Stand-in for the RevenueCat SDK (com.revenuecat.purchases) and the Play Billing service behind it: billing
 * can't be had here. It has only the members the app calls. Offerings are read from offerings.json beside this
 * file each time they are asked for; without a network they fail, as the SDK's fetch does. The customer is
 * unpaid: no active entitlement, no subscription. A purchase fails as it does without a store
 * (StoreProblemError), and a restore finds nothing to restore. Only a test's own call to
 * setActiveEntitlementForTest makes an entitlement active; a purchase of another product then goes through
 * (replacing the old product when the app names it), one of an owned product is refused. Every answer comes on
 * the main thread, as the SDK's do.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.StoreTransaction
import java.util.UUID

class Purchases private constructor(configuration: PurchasesConfiguration) {
    private val context = configuration.context

    var appUserID: String = configuration.appUserID ?: "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
        private set

    /**
     * Only the ID changes; the active entitlement and owned products stay as they were.
     */
    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    /** Nothing is cached: customer info is made afresh for every question. */
    fun invalidateCustomerInfoCache() = Unit

    internal fun online() = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    internal fun customerInfo() = CustomerInfo(
        EntitlementInfos(activeEntitlement?.let { mapOf(it to EntitlementInfo(true, PeriodType.NORMAL)) }.orEmpty()),
        ownedProducts.toSet()
    )

    /** Null when the purchase went through, else why not. */
    internal fun purchase(params: PurchaseParams): PurchasesError? {
        val productId = params.packageToPurchase.product.id
        return when {
            activeEntitlement == null -> PurchasesError(PurchasesErrorCode.StoreProblemError, "no store to buy $productId from")
            productId in ownedProducts -> PurchasesError(PurchasesErrorCode.ProductAlreadyPurchasedError, "$productId is owned")
            else -> {
                params.oldProductId?.let { ownedProducts.remove(it) }
                ownedProducts += productId
                null
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so they outlive a second configure; only
         * setActiveEntitlementForTest resets entitlement and products.
         */
        private var instance: Purchases? = null
        private var activeEntitlement: String? = null
        private val ownedProducts = mutableSetOf<String>()

        var logLevel = LogLevel.INFO

        val isConfigured: Boolean get() = instance != null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }

        /**
         * For tests only: [entitlement] becomes active through [productId], which the customer then owns;
         * null for both makes the customer unpaid again.
         */
        @JvmStatic
        fun setActiveEntitlementForTest(entitlement: String?, productId: String?) {
            activeEntitlement = entitlement
            ownedProducts.clear()
            productId?.let { ownedProducts += it }
        }
    }
}

enum class LogLevel { DEBUG, INFO }

class PurchasesConfiguration private constructor(val context: Context, val appUserID: String?) {
    class Builder(private val context: Context, apiKey: String) {
        private var appUserID: String? = null
        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }
        fun build() = PurchasesConfiguration(context.applicationContext, appUserID)
    }
}

class PurchaseParams private constructor(val packageToPurchase: Package, val oldProductId: String?) {
    class Builder(activity: Activity, private val packageToPurchase: Package) {
        private var oldProductId: String? = null
        fun oldProductId(oldProductId: String) = apply { this.oldProductId = oldProductId }
        /** Every replacement takes effect at once here. */
        fun googleReplacementMode(mode: GoogleReplacementMode) = this
        fun build() = PurchaseParams(packageToPurchase, oldProductId)
    }
}

private fun onMainThread(answer: () -> Unit) {
    Handler(Looper.getMainLooper()).post(answer)
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) {
    if (!online()) return onMainThread { onError(PurchasesError(PurchasesErrorCode.NetworkError, "no network")) }
    val offerings = Offerings.read()
    onMainThread { onSuccess(offerings) }
}

/**
 * onError is never called here, unlike the SDK, which reports failed fetches through it.
 */
fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    val customerInfo = customerInfo()
    onMainThread { onSuccess(customerInfo) }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) {
    // The Boolean, which the SDK sets when the user cancelled, is always false here.
    onMainThread {
        purchase(purchaseParams)?.let { onError(it, false) } ?: onSuccess(StoreTransaction(), customerInfo())
    }
}

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) = purchaseWith(PurchaseParams.Builder(activity, packageToPurchase).build(), onError, onSuccess)

/** Finds nothing to restore beyond what the customer owns already. */
fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    val customerInfo = customerInfo()
    onMainThread { onSuccess(customerInfo) }
}
