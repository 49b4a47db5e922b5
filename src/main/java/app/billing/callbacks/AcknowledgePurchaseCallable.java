/*
 * Asks the bound billing service to acknowledge a purchase by its token, and reports the outcome
 * to the listener. call() runs three guard checks in order: client ready, token present, API
 * version 9 supported. It then reads the service reference under the client's lock and sends the
 * package name, the token and a bundle of client id, version and experiment flags. The returned
 * bundle is turned into a BillingResult. A missing service and any call exception go to the
 * client's handleAcknowledgeError instead of the normal path.
 */
package app.billing.callbacks;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {

    public final BillingClientCore client;
    public final AcknowledgeRequest params;
    public final com.revenuecat.purchases.google.usecase.a_2 listener;

    public AcknowledgePurchaseCallable(BillingClientCore client,
         com.revenuecat.purchases.google.usecase.a_2 listener,
         AcknowledgeRequest params
    ) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final Object call() {
        String tag = "BillingClient";
        Bundle responseBundle;
        BillingClientCore billingClient = this.client;
        com.revenuecat.purchases.google.usecase.a_2 responseListener = this.listener;
        AcknowledgeRequest request = this.params;
        zzie logErrorCode;
        try {
            // Each guard logs its result with operation code 3 and a specific zzie reason. It then
            // gives that same result to the listener and returns null before the service is
            // touched.
            if (!billingClient.isReady()) {
                logErrorCode = zzie.SERVICE_CONNECTION_NOT_READY;
                BillingResult serviceConnectionNotReady = c_2.j;
                billingClient.logBillingResult(3, serviceConnectionNotReady, logErrorCode);
                responseListener.a(serviceConnectionNotReady);
                return null;
            }

            // TextUtils.isEmpty is true for both null and "", so neither kind of token reaches the
            // service call.
            if (TextUtils.isEmpty(request.purchaseToken)) {
                zzc.zzn(tag, "Please provide a valid purchase token.");
                logErrorCode = zzie.EMPTY_PURCHASE_TOKEN;
                BillingResult emptyPurchaseToken = c_2.g;
                billingClient.logBillingResult(3, emptyPurchaseToken, logErrorCode);
                responseListener.a(emptyPurchaseToken);
                return null;
            }

            // The service call below passes 9 as its first argument, so a client without that API
            // version is refused here with c_2.a.
            if (!billingClient.apiV9Supported) {
                logErrorCode = zzie.API_VERSION_NOT_V9;
                BillingResult apiV9NotSupported = c_2.a;
                billingClient.logBillingResult(3, apiV9NotSupported, logErrorCode);
                responseListener.a(apiV9NotSupported);
                return null;
            }

            zzam service;
            // The field is copied to a local inside the lock, so a disconnect that clears it
            // afterwards cannot null the reference partway through this method.
            synchronized (billingClient.lock) {
                service = billingClient.service;
            }
            if (service == null) {
                billingClient.handleAcknowledgeError(responseListener, c_2.j, zzie.SERVICE_RESET_TO_NULL, null);
                return null;
            } else {
                String name = billingClient.context.getPackageName();
                String purchaseToken = request.purchaseToken;
                String clientId = billingClient.clientId;
                String clientVersion = billingClient.clientVersion;
                long experiments = billingClient.clientLibraryExperiments;
                int i = zzc.zza_2;
                Bundle bundle = new Bundle();
                // The bundle is filled with the client id, version and experiment flags before it
                // is sent, so the service receives them with the request.
                zzc.zzc(bundle, clientId, clientVersion, experiments);
                // The call is synchronous: the response bundle comes back here, and the code after
                // the try reads it.
                responseBundle = service.zzd(9, name, purchaseToken, bundle);
            }
        } catch (DeadObjectException e) {
            billingClient.handleAcknowledgeError(responseListener, c_2.j, zzie.ACKNOWLEDGE_PURCHASE_SERVICE_CALL_EXCEPTION, e);
            return null;
        } catch (Exception e) {
            billingClient.handleAcknowledgeError(responseListener, c_2.h, zzie.ACKNOWLEDGE_PURCHASE_SERVICE_CALL_EXCEPTION, e);
            return null;
        }
        // The response code and debug message are read from the bundle under the same tag. c_2.a
        // combines them into the result that the listener receives.
        int responseCode = zzc.zzb(responseBundle, tag);
        String debugMessage = zzc.zzj(responseBundle, tag);
        responseListener.a(c_2.a(responseCode, debugMessage));
        return null;
    }
}
