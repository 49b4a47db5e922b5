package app.crash

import Purchases.PurchasesClient
import com.velvevia.VelveViaApp
import com.velvevia.R
import java.util.UUID
import logging.AppLogger

/**
 * Reuses the stored id if one exists; otherwise creates a random UUID and stores it, so later
 * launches keep the same id.
 */
suspend fun setUpAppUserId(app: VelveViaApp) {
    try {
        var appUserId = app.appDataStore.getComplementarySubscriptionStatus()
        if (appUserId.isEmpty()) {
            appUserId = UUID.randomUUID().toString()
            app.appDataStore.setUserLanguage(appUserId)
        }
        // Purchases are configured before identify so the client call below runs against the same
        // id.
        VelveViaApp.configurePurchases(app, appUserId)
        PurchasesClient.getInstance(app.applicationContext, app.getString(R.string.revenuecat_public_api_key)).identify(appUserId)
    } catch (e: Exception) {
        AppLogger.error("Error setting up AppUserId")
    }
}
