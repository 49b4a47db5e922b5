/*
 * Forwards a BillingResult to the purchases-updated listener held by the client's broadcast
 * manager. When no listener is set, it only logs a message.
 */
package app.billing.callbacks;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzc;

public final class PurchasesUpdatedRunnable implements Runnable {

    public final BillingClientCore client;
    public final BillingResult purchases;

    public PurchasesUpdatedRunnable(BillingClientCore client, BillingResult purchases) {
        this.client = client;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        // The listener field is read again on the next line, so it is checked here to avoid
        // calling through null when nothing is registered.
        if(client.broadcastManager.purchasesUpdatedListener != null) {
            // The purchase list is always null here; only the BillingResult is passed on.
            client.broadcastManager.purchasesUpdatedListener.onPurchasesUpdated(purchases, null);
        } else {
            zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
