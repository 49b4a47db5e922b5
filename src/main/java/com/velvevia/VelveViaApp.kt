/*
 * Performs application startup. It wraps the existing default crash handler, plants a log tree
 * chosen by build flavor, resolves the app user id in a background coroutine, and starts Branch
 * and, outside the IAP flavor, Facebook. It also supplies WorkManager's configuration using the
 * injected worker factory. configurePurchases sets up the purchases SDK for a given user id.
 */
package com.velvevia

import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.config.BuildFlavor
import app.crash.BaseApplication
import app.crash.setUpAppUserId
import app.crash.UncaughtCrashHandler
import app.datastore.AppDataStore
import app.logging.DebugTree
import app.logging.ReleaseTree
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

open class VelveViaApp : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var analyticsTracker: AppDataStore

    @Inject
    lateinit var workerFactory: WorkerFactory

    val appScope = CoroutineScope(Dispatchers.Default)

    /**
     * The configuration is built on each read from the injected workerFactory, so it must not be
     * read before injection; the lateinit field throws otherwise.
     */
    override val workManagerConfiguration: Configuration
        get() {
            return Configuration.Builder().run {
                setWorkerFactory(workerFactory)
                build()
            }
        }

    override fun onCreate() {
        super.onCreate()

        // Setup handler for uncaught exceptions.
        Thread.getDefaultUncaughtExceptionHandler()?.let { defaultHandler ->
            Thread.setDefaultUncaughtExceptionHandler(UncaughtCrashHandler(defaultHandler))
        }

        // set up logging
        val tree = when (BuildFlavor.current) {
            BuildFlavor.RELEASE -> ReleaseTree
            BuildFlavor.DEBUG, BuildFlavor.QA -> DebugTree()
            // IAP builds plant no tree, so Timber calls log nothing there.
            BuildFlavor.IAP -> null
        }
        tree?.let { Timber.plant(it) }

        // Configure purchases for the stored user
        appScope.launch {
            // This runs on Dispatchers.Default without blocking onCreate, so the startup steps
            // below can run before the user id is set.
            setUpAppUserId(this@VelveViaApp)
        }

        Branch.getAutoInstance(this)

        if (BuildFlavor.current != BuildFlavor.IAP) {
            //facebook
            FacebookSdk.fullyInitialize()

            // Debug builds also turn on SDK debug mode and app-event logging.
            if (BuildFlavor.current == BuildFlavor.DEBUG) {
                FacebookSdk.setIsDebugEnabled(true)
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            }
        }
    }

    internal fun configurePurchases(userId: String) {
        if (BuildFlavor.current == BuildFlavor.DEBUG) {
            Purchases.logLevel = LogLevel.DEBUG
        }
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "goog_YOUR_REVENUECAT_API_KEY")
                .appUserID(userId)
                .build()
        )
        // Drops cached customer info so the next request fetches it for the newly configured user.
        Purchases.sharedInstance.invalidateCustomerInfoCache()
    }
}
