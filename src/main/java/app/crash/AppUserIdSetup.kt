/*
 * Reads the stored purchase user ID, creating and saving a random UUID when it is empty, then
 * configures purchases and logs in with that ID; any exception is only logged.
 */
package app.crash

import com.revenuecat.purchases.Purchases
import com.velvevia.VelveViaApp
import java.util.UUID
import logging.AppLogger

suspend fun setUpAppUserId(app: VelveViaApp) {
    try {
        var appUserId = app.analyticsTracker.getPurchaseAppId()
        if (appUserId.isEmpty()) {
            appUserId = UUID.randomUUID().toString()
            app.analyticsTracker.setPurchaseAppId(appUserId)
        }
        app.configurePurchases(appUserId)
        Purchases.sharedInstance.logIn(appUserId)
    } catch (e: Exception) {
        AppLogger.error("Error setting up AppUserId")
    }
}
