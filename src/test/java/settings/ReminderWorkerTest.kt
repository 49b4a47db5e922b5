package settings

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import app.crash.AppComponent
import app.crash.BaseApplication
import com.library.data.receivers.MeditationNotificationReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The meditation alarm's receiver hands the reminder to the worker, which posts the next brain fact. WorkManager
 * starts on demand with the app's configuration, so the worker comes from the factory the app was injected with.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderWorkerTest {

    @Test
    fun meditationAlarmPostsTheNextBrainFactAndRemembersIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        val notifications = ((app as BaseApplication).generatedComponent() as AppComponent).syncStore.get()
        // Starts from 1, so the next fact, and the id expected afterwards, is 2.
        runBlocking { notifications.setCurrentBrainFactId(1) }

        // An empty intent is enough for this receiver to hand over the reminder.
        MeditationNotificationReceiver().onReceive(app, Intent())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        // The worker runs off the main thread: poll for up to 10 s, idling the main looper so
        // posted work can run.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also fails if the reminder was posted more than once.
        val posted = manager.allNotifications.single()
        assertEquals(2, runBlocking { notifications.getCurrentBrainFactId() })
        assertEquals("Time to meditate", shadowOf(posted).contentTitle)
    }
}
