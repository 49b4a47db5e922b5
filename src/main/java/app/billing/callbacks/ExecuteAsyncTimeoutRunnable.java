/*
 * Reports a timeout for an async execution: run() logs c_2.k with operation code 3 and reason
 * EXECUTE_ASYNC_TIMEOUT, then gives that same result to the listener.
 */
package app.billing.callbacks;

import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzie;

public final class ExecuteAsyncTimeoutRunnable implements Runnable {

    public ExecuteAsyncTimeoutRunnable(
            BillingClientCore client,
            com.revenuecat.purchases.google.usecase.a_2 listener
    ) {
        this.client = client;
        this.listener = listener;
    }

    public final BillingClientCore client;
    public final com.revenuecat.purchases.google.usecase.a_2 listener;

    @Override
    public final void run() {

        // Operation code 3 and this listener type match the early failures in
        // AcknowledgePurchaseCallable, so this timeout reaches that listener in the same form.
        client.logBillingResult(3, c_2.k, zzie.EXECUTE_ASYNC_TIMEOUT);
        listener.a(c_2.k);
    }

}
