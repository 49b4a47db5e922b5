/*
 * A PurchasesError callback that can be passed as a plain function value; each error is logged at
 * info level.
 */
package app.home.callbacks

import com.revenuecat.purchases.PurchasesError
import timber.log.Timber

/** Logs RevenueCat subscription check errors. */
internal class SubscriptionErrorLogger : Function1<PurchasesError, Unit> {
    override fun invoke(error: PurchasesError) {
        Timber.i("Error checking subscription status", error)
    }
}
