/*
 * Reports a timeout for a billing config request: run() logs c_2.k with operation code 13 and
 * reason EXECUTE_ASYNC_TIMEOUT, then gives the listener that result with a null second argument.
 */
package app.billing.callbacks;

import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzie;

public final class GetBillingConfigTimeoutRunnable implements Runnable {

    public GetBillingConfigTimeoutRunnable(
            BillingClientCore client,
            com.revenuecat.purchases.google.usecase.c_2 listener
    ) {
        this.client = client;
        this.listener = listener;
    }

    public final BillingClientCore client;
    public final com.revenuecat.purchases.google.usecase.c_2 listener;

    @Override
    public final void run() {

        // Code 13 matches the failures in GetBillingConfigCallable, so the listener gets a timeout
        // in the same shape as its other failures.
        client.logBillingResult(13, c_2.k, zzie.EXECUTE_ASYNC_TIMEOUT);
        listener.a(c_2.k, null);
    }

}
