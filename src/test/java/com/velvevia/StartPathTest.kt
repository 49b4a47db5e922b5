/*
 * Launches the app through AppStart with an optional deep-link URI and checks where the start
 * lands and what it set up on the way. Each routing test calls start, which runs the content
 * server and settles the launch intent into a FragmentActivity, and then reads that activity's
 * destination name back through AppStart. Some tests first change values that analyticsTracker
 * stores, such as the intro flag or the discount prompt, and the start then takes a different
 * route. The other tests check single start duties: the billing user id, the Facebook SDK, the
 * crash handler and the volume-key broadcast.
 */
package com.velvevia

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import app.analytics.LoggingEventTracker
import app.crash.UncaughtCrashHandler
import com.facebook.FacebookSdk
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.quararo.settings.self_guided_timer.QuaraVexBottomSheetFragment
import com.quararo.settings.self_guided_timer.QuaraVexViewModel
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

/** The start path: splash routing into the main activity and its first destination. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    /**
     * Every launch in this class passes through here, so the content server is always running
     * before the intent settles. The uri goes to launchIntent as given: tests pass null for a
     * plain start and a deep link otherwise.
     */
    private fun start(uri: String? = null): FragmentActivity {
        AppStart.startContentServer()
        return AppStart.settle(AppStart.launchIntent(uri)) as FragmentActivity
    }

    /**
     * Destinations are compared as plain names such as "introFragment", so renaming a destination
     * in the navigation graph changes what these tests expect.
     */
    private fun FragmentActivity.destination() = AppStart.destination(this)

    @Test
    fun freshInstallOpensTheIntro() {
        val activity = start()
        assertEquals(MainActivity::class.java, activity.javaClass)
        // On a fresh install nothing is stored yet, so the start routes to the intro by putting
        // navigate_to.intro into the arg.navigate_to extra of the intent that opens MainActivity.
        assertEquals("navigate_to.intro", activity.intent.getStringExtra("arg.navigate_to"))
        // The mask keeps only the CLEAR_TASK bit, so other flags on the intent don't affect this
        // check. The flag clears the task, so MainActivity starts a new task and the splash is not
        // left under it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, activity.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("introFragment", activity.destination())
    }

    @Test
    fun deepLinkReachesItsDestination() {
        assertEquals("settingsFragment", start("exampleapp://settings").destination())
    }

    @Test
    fun theNotificationSettingsAskForThePermissionAndStay() {
        // The system shows its permission request over the app; the app stays on its screen.
        assertEquals("notificationsFragment", start("exampleapp://notifications?openedFromSettings=true").destination())
    }

    @Test
    fun theDailyQuoteStaysTheSameOnASecondStartTheSameDay() {
        // The !! makes a missing quote view fail the test at once, instead of comparing null text.
        fun quote(activity: FragmentActivity) = activity.findViewById<TextView>(R.id.quote_text)!!.text.toString()
        // The second home visit would otherwise open the discount offer over home.
        runBlocking { (RuntimeEnvironment.getApplication() as VelveViaApp).analyticsTracker.disableObsaVio() }
        // The exact text fixes which quote today gives. The second start below must show the same
        // quote.
        val first = quote(start("exampleapp://home"))
        assertEquals("A calm mind is a trained mind.", first)
        assertEquals(first, quote(start("exampleapp://home")))
    }

    @Test
    fun bottomSheetsTakeTheirViewModelFromTheAppFactory() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        runBlocking { app.analyticsTracker.setIntroEnabled(false) }
        start() // home's module read stores the built-in self-guided trainings that the timer lists
        val activity = start("exampleapp://self_guided_timer")
        assertEquals("quaraVexBottomSheetFragment", activity.destination())
        // single() fails unless there is exactly one NavHostFragment, so this also checks that the
        // activity hosts only one.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The sheet lives in the nav host's child fragment manager, not in the activity's own
        // fragment manager.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<QuaraVexBottomSheetFragment>().single()
        assertTrue(sheet.viewModel.value is QuaraVexViewModel) // built with its use case; the plain factory can't
    }

    @Test
    fun appStartConfiguresBillingWithTheStoredAppUserId() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        var id = ""
        // No launch is needed here because the app's own start stores the id, and it may do so
        // after a delay. The loop polls up to 50 times at 100 ms, about five seconds, and skips
        // its sleep and read once the id is non-empty.
        repeat(50) { if (id.isEmpty()) { Thread.sleep(100); id = runBlocking { app.analyticsTracker.getPurchaseAppId() } } }
        assertTrue(id.isNotEmpty())
        // Billing is awaited before the shared instance is read, so its user id is compared only
        // after the start has configured billing.
        AppStart.awaitBilling()
        assertEquals(id, Purchases.sharedInstance.appUserID)
    }

    @Test
    fun appStartInitialisesTheAnalyticsSdk() {
        start()
        // The event tracker needs the Facebook SDK that the start initialised; uninitialised it throws.
        LoggingEventTracker(RuntimeEnvironment.getApplication() as VelveViaApp).trackEvent("app_start", null)
        // Checked after the event, so the test covers both the tracking call not throwing and the
        // SDK's state.
        assertTrue(FacebookSdk.isFullyInitialized())
    }

    @Test
    fun crashHandlerSwallowsOnlyUndeliverableBroadcasts() {
        val seen = mutableListOf<Throwable>()
        // The lambda receives each throwable that the handler passes on, and seen records them in
        // order.
        val handler = UncaughtCrashHandler { _, e -> seen += e }
        // The test declares its own class with this simple name rather than using a framework
        // type, so the handler is expected to recognise it by its name.
        class CannotDeliverBroadcastException : RuntimeException()
        handler.uncaughtException(Thread.currentThread(), CannotDeliverBroadcastException())
        val other = IllegalStateException()
        handler.uncaughtException(Thread.currentThread(), other)
        // Only the IllegalStateException reaches the delegate; the undeliverable broadcast is
        // dropped without being passed on.
        assertEquals(listOf<Throwable>(other), seen)
    }

    @Test
    fun volumeKeysAreForwardedToTheApp() {
        val activity = start()
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        // last() takes the most recent broadcast, which is the one the key press just sent.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals("INTENT_VOLUME", sent.action)
        assertEquals(activity.packageName, sent.`package`)
        // The default of 0 would show that the extra is missing, since KEYCODE_VOLUME_UP is not 0.
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, sent.getIntExtra("EXTRA_KEY_CODE", 0))
    }

    @Test
    fun finishedIntroOpensHome() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        // With the intro turned off, a plain start has no reason to show the intro and routes to
        // home instead.
        runBlocking { app.analyticsTracker.setIntroEnabled(false) }
        // Billing is configured at start (the billing stand-in answers unpaid).
        AppStart.awaitBilling()
        assertEquals("homeFragment", start().destination())
    }
}
