package com.velvevia

import android.content.Intent
import android.view.KeyEvent
import app.crash.UncaughtCrashHandler
import android.net.Uri
import app.crash.setUpAppUserId
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.revenuecat.purchases.Purchases
import com.velvevia.host.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The start path: splash routing into the main activity and its first destination. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    private fun start(uri: String? = null): FragmentActivity {
        AppStart.startContentServer()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        uri?.let { launch.data = Uri.parse(it) }
        return AppStart.settle(launch) as FragmentActivity
    }

    private fun FragmentActivity.destination(): String {
        val host = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return resources.getResourceEntryName(host.navController.currentDestination!!.id)
    }

    @Test
    fun freshInstallOpensTheIntro() {
        val activity = start()
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals("navigate_to.intro", activity.intent.getStringExtra("arg.navigate_to"))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, activity.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("introFragment", activity.destination())
    }

    @Test
    fun deepLinkReachesItsDestination() {
        assertEquals("settingsFragment", start("exampleapp://settings").destination())
    }

    @Test
    fun appStartStoresAnAppUserId() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        var id = ""
        repeat(50) { if (id.isEmpty()) { Thread.sleep(100); id = runBlocking { app.analyticsTracker.getPurchaseAppId() } } }
        assertTrue(id.isNotEmpty())
    }

    @Test
    fun crashHandlerSwallowsOnlyUndeliverableBroadcasts() {
        val seen = mutableListOf<Throwable>()
        val handler = UncaughtCrashHandler { _, e -> seen += e }
        class CannotDeliverBroadcastException : RuntimeException()
        handler.uncaughtException(Thread.currentThread(), CannotDeliverBroadcastException())
        val other = IllegalStateException()
        handler.uncaughtException(Thread.currentThread(), other)
        assertEquals(listOf<Throwable>(other), seen)
    }

    @Test
    fun volumeKeysAreForwardedToTheApp() {
        val activity = start()
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals("INTENT_VOLUME", sent.action)
        assertEquals(activity.packageName, sent.`package`)
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, sent.getIntExtra("EXTRA_KEY_CODE", 0))
    }

    @Test
    fun finishedIntroOpensHome() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        runBlocking { app.analyticsTracker.setIntroEnabled(false) }
        // Home asks billing for the customer; it goes to a closed local port, so the user stays unpaid.
        Purchases.proxyURL = URL("http://127.0.0.1:9")
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET) // granted at install on a device
        runBlocking { setUpAppUserId(app) }
        assertEquals("homeFragment", start().destination())
    }
}
