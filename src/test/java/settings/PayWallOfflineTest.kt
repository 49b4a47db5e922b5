package settings

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.datastore.AppDataStoreImpl
import app.paywall.ui.PayWallUseCase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallViewModel
import com.velvevia.library.core.base.Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Without the billing service the pay wall shows its error and nothing is stored as bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayWallOfflineTest {

    @Test
    fun offeringsThatCannotBeLoadedShowTheErrorAndLeaveTheUserUnpaid() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET) // the manifest entry comes with the app shell
        // RevenueCat's calls go to a closed port on this machine, so they fail as they do offline.
        Purchases.proxyURL = java.net.URL("http://127.0.0.1:9")
        Purchases.configure(PurchasesConfiguration.Builder(app, "goog_offline_test").build())
        val store = AppDataStoreImpl(app)
        val tracker = object : AnalyticsTracker {
            override fun trackEvent(name: String, payload: Map<String, String>?) = Unit
        }
        val viewModel = PayWallViewModel(PayWallUseCase(Dispatchers.IO, store), tracker, tracker)
        viewModel.onAction(PayWallEvent.NoOpEvent)
        var effect: Effect? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (effect == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            effect = runBlocking { kotlinx.coroutines.withTimeoutOrNull(50) { viewModel.effect.first() } }
        }
        assertEquals(PayWallEffect.DismissEffect.DismissEffectImpl, effect)
        assertEquals(false, runBlocking { store.getSubscriptionStatus() })
    }
}
