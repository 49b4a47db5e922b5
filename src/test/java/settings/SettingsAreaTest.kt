/*
 * Exercises the settings area's view models and use cases against the real AppDataStoreImpl and
 * NotificationsDataStoreImpl on the Robolectric application. Analytics goes to a tracker that only
 * records event names. Each test sends one or two actions, then waits at most five seconds through
 * await for the first non-null state or the first effect. Stored values are then read back from
 * the store. Alarm receivers are called directly through onReceive, and the posted notifications
 * are read from the NotificationManager shadow.
 */
package settings

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import app.datasource.TrainingDataSource
import app.datastore.AppDataStoreImpl
import app.datastore.NotificationsDataStoreImpl
import app.model.Training
import app.model.TrainingCategory
import app.notifications.NotificationsUseCase
import app.paywall.ui.PayWallUseCase
import com.library.data.receivers.DailyChallengeNotificationReceiver
import com.quararo.settings.menu.SettingsEvent
import com.quararo.settings.menu.SettingsItem
import com.quararo.settings.menu.SettingsState
import com.quararo.settings.menu.SettingsViewModel
import com.quararo.settings.notifications.NotificationSettings
import com.quararo.settings.notifications.NotificationsEvent
import com.quararo.settings.notifications.NotificationsViewModel
import com.quararo.settings.self_guided_timer.QuaraVexAction
import com.quararo.settings.self_guided_timer.QuaraVexEffect
import com.quararo.settings.self_guided_timer.QuaraVexViewModel
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallViewModel
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quaravex.QuaraVexUseCase
import java.io.File

/** The settings area's jobs through its view models and use cases, on the real data stores. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAreaTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The store is built on the test application, so values written here are what later use cases
     * and assertions read.
     */
    private val store = AppDataStoreImpl(app)
    private val tracked = mutableListOf<String>()
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(name: String, payload: Map<String, String>?) {
            tracked += name
        }
    }

    /**
     * Main is an unconfined test dispatcher for each test, so view model work started on it runs
     * at once; it is reset afterwards.
     */
    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    /**
     * A flow that never emits fails the test with a timeout after 5 s instead of blocking forever.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(5_000) { block() } }

    /**
     * Sends LoadEvent and takes the first non-null state; any state other than
     * SettingsOptionsFetched fails on the cast.
     */
    private fun settingsRows(viewModel: SettingsViewModel): List<SettingsItem> {
        viewModel.onAction(SettingsEvent.LoadEvent)
        val state = await { viewModel.state.filterNotNull().first() } as SettingsState.SettingsOptionsFetched
        return state.menuItems.toList()
    }

    @Test
    fun settingsRowsFollowTheStoredSubscription() {
        val viewModel = SettingsViewModel(SettingsUseCase(app, Dispatchers.IO, store))
        val free = settingsRows(viewModel)
        // Without a stored subscription there are five rows in the order 1, 0, 2, 3, 4, and the
        // header leads to the pay wall.
        assertEquals(listOf(1, 0, 2, 3, 4), free.map { it.id })
        assertEquals(SettingsDestination.PAY_WALL, (free[0] as SettingsItem.HeaderButton).destination)

        // A fresh view model is built after storing the subscription, so the rows are loaded from
        // the new value: two more rows, 5 and 6, and the header leads to gift premium.
        runBlocking { store.setSubscriptionStatus(true) }
        val premium = settingsRows(SettingsViewModel(SettingsUseCase(app, Dispatchers.IO, store)))
        assertEquals(listOf(1, 0, 2, 3, 4, 5, 6), premium.map { it.id })
        assertEquals(SettingsDestination.GIFT_PREMIUM, (premium[0] as SettingsItem.HeaderButton).destination)
    }

    @Test
    fun removeDownloadsDeletesOnlyTheDownloadedAudio() {
        // Both files sit in filesDir; only the training audio must be gone afterwards.
        val audio = File(app.filesDir, "training-1.m4a").apply { writeText("a") }
        val other = File(app.filesDir, "notes.txt").apply { writeText("b") }
        removeDownloads(SettingsUseCase(app, Dispatchers.IO, store))
        assertEquals(false, audio.exists())
        assertEquals(true, other.exists())
    }

    @Test
    fun storedPurchaseEndsGiftModeAndClosesThePayWall() {
        // Gift mode is stored first, so the test can see the purchase clear it.
        runBlocking {
            store.setGiftModeStatus(true)
            store.setGiftModeExpirationDate(123L)
        }
        // The same recording tracker fills both tracker parameters.
        val viewModel = PayWallViewModel(PayWallUseCase(Dispatchers.IO, store), tracker, tracker)
        viewModel.onAction(PayWallEvent.UpdateSubscriptionStatus(true))
        // The first effect after the purchase is ShowErrorEffectImpl. The store then holds
        // subscribed, gift mode off, and an expiration of -1.
        assertEquals(PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl, await { viewModel.effect.first() })
        runBlocking {
            assertEquals(true, store.getSubscriptionStatus())
            assertEquals(false, store.getGiftModeStatus())
            assertEquals(-1L, store.getGiftModeExpirationDate())
        }
    }

    @Test
    fun selfGuidedDefaultIsStoredAndReadBackWithTheTrainings() {
        val training = Training("sg-15", "sg-15.m4a", "Self-guided", "15", trainingCategory = TrainingCategory.SELF_GUIDED_TRAINING)
        // Only fetchByCategory is real; any other call reaches the throwing proxy and fails the
        // test.
        val trainings = object : TrainingDataSource by unused() {
            override suspend fun fetchByCategory(category: TrainingCategory) = listOf(training)
        }
        val viewModel = QuaraVexViewModel(QuaraVexUseCase(Dispatchers.IO, store, trainings))
        viewModel.onAction(QuaraVexAction.SaveQuaraVexDefaultTime(15))
        // Saving 15 minutes emits Saved. Load then emits the stored 15 together with the fetched
        // self-guided trainings.
        assertEquals(QuaraVexEffect.Saved, await { viewModel.effect.first() })
        viewModel.onAction(QuaraVexAction.Load)
        assertEquals(QuaraVexEffect.SelfGuidedTrainings(15, listOf(training)), await { viewModel.effect.first() })
    }

    @Test
    fun notificationsScreenLoadsTheStoredDailyChallengeReminder() {
        val notifications = NotificationsDataStoreImpl(app)
        runBlocking {
            // A time, an enabled flag and a description are stored before the view model loads.
            notifications.setDailyChallengeTime(5_000L)
            notifications.saveDailyChallengeStatus(true)
            notifications.setDailyChallengeDescription("Smile at a stranger")
        }
        val viewModel = NotificationsViewModel(NotificationsUseCase(Dispatchers.IO, notifications), tracker)
        viewModel.onAction(NotificationsEvent.LoadSettings)
        // The first non-null state must be the daily challenge settings; its time and description
        // must equal the stored ones.
        val state = await { viewModel.state.filterNotNull().first() } as NotificationSettings.DailyChallengeNotificationSettings
        assertEquals(5_000L, state.dailyChallengeNotification.time)
        assertEquals("Smile at a stranger", state.dailyChallengeNotification.description)
    }

    @Test
    fun dailyChallengeAlarmPostsTheChallengeAsANotification() {
        // The title and text travel as intent extras under these keys.
        val intent = Intent(app, DailyChallengeNotificationReceiver::class.java)
            .putExtra("notification_title_extra", "Today's daily challenge")
            .putExtra("notification_content_extra", "Smile at a stranger")
        DailyChallengeNotificationReceiver().onReceive(app, intent)
        // single() fails if the receiver posted no notification or more than one.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Smile at a stranger", shadowOf(posted).contentText)
        assertEquals("Today's daily challenge", shadowOf(posted).contentTitle)
    }

    /**
     * Builds a dynamic proxy of interface T whose every method throws
     * UnsupportedOperationException; it is used as a delegate that only overridden members may
     * bypass.
     */
    private inline fun <reified T> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as T
}
