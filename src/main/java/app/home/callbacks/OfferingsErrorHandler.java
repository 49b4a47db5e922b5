/*
 * Callback for a failed offerings fetch: logs the error at info level under a fixed message and
 * returns Unit.
 */
package app.home.callbacks;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.AppLogger;

public final class OfferingsErrorHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Object[] objArr = {(PurchasesError) obj};
        AppLogger.info("Error fetching offerings", objArr);
        return Unit.INSTANCE;
    }
}
