package settings

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.datastore.NotificationsDataStoreImpl
import com.library.data.receivers.MeditationNotificationReceiver
import com.library.data.receivers.MeditationNotificationsWorker
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The meditation alarm's receiver hands the reminder to the worker, which posts the next brain fact. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderWorkerTest {

    @Test
    fun meditationAlarmPostsTheNextBrainFactAndRemembersIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        val notifications = NotificationsDataStoreImpl(app)
        runBlocking { notifications.setCurrentBrainFactId(1) }
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                MeditationNotificationsWorker(appContext, workerParameters, notifications, Moshi.Builder().build())
        }
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(factory).build())

        MeditationNotificationReceiver().onReceive(app, Intent())

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val posted = manager.allNotifications.single()
        assertEquals(2, runBlocking { notifications.getCurrentBrainFactId() })
        assertEquals("Time to meditate", shadowOf(posted).contentTitle)
    }
}
