/*
 * Requests the billing configuration from the bound service and gives the listener either a
 * failure result or, later, the service's answer. call() checks readiness and then config support,
 * logging each failure with operation code 13. It then reads the service reference under the
 * client's lock and starts the request with a b_2 callback. Unlike the acknowledge path, the
 * response is not read here: b_2 receives the listener, the client's response handler and its
 * logger, and the listener is called from there. Failures always reach the listener with a null
 * second argument.
 */
package app.billing.callbacks;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;

import java.util.concurrent.Callable;

public final class GetBillingConfigCallable implements Callable {

    public final BillingClientCore client;
    public final com.revenuecat.purchases.google.usecase.c_2 listener;

    public GetBillingConfigCallable(
            BillingClientCore client,
            com.revenuecat.purchases.google.usecase.c_2 listener
    ) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        String tag = "BillingClient";
        BillingClientCore billingClient = this.client;
        com.revenuecat.purchases.google.usecase.c_2 configListener = this.listener;
        try {
            // Every early exit logs under code 13, hands the same result plus null to the
            // listener, and returns before the service is used.
            if (!billingClient.isReady()) {
                zzc.zzn(tag, "Service disconnected.");
                zzie failureReason = zzie.SERVICE_CONNECTION_NOT_READY;
                BillingResult configNotReady = c_2.j;
                billingClient.logBillingResult(13, configNotReady, failureReason);
                configListener.a(configNotReady, null);
                return null;
            }
            if (!billingClient.billingConfigSupported) {
                zzc.zzn(tag, "Current client doesn't support get billing config.");
                zzie failureReason = zzie.GET_BILLING_CONFIG_NOT_SUPPORTED;
                BillingResult configNotSupported = c_2.x;
                billingClient.logBillingResult(13, configNotSupported, failureReason);
                configListener.a(configNotSupported, null);
                return null;
            }

            // The field is copied to a local inside the lock, so clearing it concurrently cannot
            // null the reference used for the call below.
            zzam service;
            synchronized (billingClient.lock) {
                service = billingClient.service;
            }
            if (service == null) {
                billingClient.handleBillingConfigError(configListener, c_2.j, zzie.SERVICE_RESET_TO_NULL, null);
                return null;
            }

            String packageName = billingClient.context.getPackageName();
            String clientId = billingClient.clientId;
            String clientVersion = billingClient.clientVersion;
            long clientLibraryExperiments = billingClient.clientLibraryExperiments;
            int i = zzc.zza_2;

            Bundle bundle = new Bundle();
            zzc.zzc(bundle, clientId, clientVersion, clientLibraryExperiments);

            // 18 is passed as the first argument. The call returns without a result; the answer
            // comes through b_2, so this method returns null whether or not the request succeeds.
            service.zzn(18, packageName, bundle, new b_2(configListener, billingClient.responseHandler, billingClient.billingLogger));
        } catch (DeadObjectException e) {
            billingClient.handleBillingConfigError(configListener, c_2.j, zzie.GET_BILLING_CONFIG_SERVICE_CALL_EXCEPTION, e);
        } catch (Exception e) {
            billingClient.handleBillingConfigError(configListener, c_2.h, zzie.GET_BILLING_CONFIG_SERVICE_CALL_EXCEPTION, e);
        }
        return null;
    }
}
