package settings

import android.Manifest
import android.app.AlarmManager
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.crash.AppComponent
import com.library.data.receivers.MeditationNotificationReceiver
import com.quararo.settings.notifications.NotificationsFragment
import com.velvevia.VelveViaApp
import com.velvevia.host.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Notification settings opened from settings, from the start: both reminders are turned on at their stored times. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as VelveViaApp

    /**
     * Today at that hour and minute in the default time zone, with seconds and millis zeroed, so
     * it can be compared exactly with the stored millis.
     */
    private fun at(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun open(): NotificationsFragment {
        // Opened through the launcher with the deep link, the way a user arrives from the system's
        // settings.
        val activity = AppStart.settle(AppStart.launchIntent("exampleapp://notifications?openedFromSettings=true")) as FragmentActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The primary navigation fragment is the destination currently shown.
        return host.childFragmentManager.primaryNavigationFragment as NotificationsFragment
    }

    private fun meditationAlarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.singleOrNull {
        // Matched by receiver class. singleOrNull gives null both when no alarm matches and when
        // more than one does.
        shadowOf(it.operation).savedIntent.component?.className == MeditationNotificationReceiver::class.java.name
    }

    @Test
    fun openedFromSettingsTurnsBothRemindersOnAtTheirStoredTimesAndADenialCancelsThem() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val store = (app.generatedComponent() as AppComponent).syncStore.get()
        runBlocking {
            store.setMeditationTime(at(6, 15))
            store.saveMeditationStatus(true)
            store.setDailyChallengeTime(at(19, 40))
            // The daily challenge is stored as off; opening from settings is expected to turn it
            // on.
            store.saveDailyChallengeStatus(false)
        }
        fun turnedOnAtTheStoredTimes() {
            val binding = open().binding
            // Times are shown in 12-hour form, so 19:40 reads "07:40 PM".
            assertEquals(listOf<Any>("06:15 AM", true, "07:40 PM", true), listOf(
                binding.tvMeditationReminderTime.text.toString(), binding.meditationSwitch.isChecked,
                binding.tvDailyChallengeReminderTime.text.toString(), binding.dailyChallengeSwitch.isChecked
            ))
            runBlocking {
                assertEquals(listOf<Any?>(at(6, 15), true, at(19, 40), true), listOf(
                    store.getMeditationTime(), store.getMeditationStatus(), store.getDailyChallengeTime(), store.getDailyChallengeStatus()
                ))
            }
            // The meditation alarm fires at the stored time and repeats every day.
            assertEquals(listOf(at(6, 15), AlarmManager.INTERVAL_DAY), meditationAlarm()!!.let { listOf(it.triggerAtTime, it.interval) })
        }
        turnedOnAtTheStoredTimes()

        // Without the permission the screen asks for it; a denial cancels the alarm and keeps what is stored.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = open().requireActivity()
        // Without the permission, the screen is expected to have asked for it when it opened.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.idle()
        assertNull(meditationAlarm())
        // The denial cancels only the alarm; both stored statuses stay on.
        runBlocking { assertEquals(true to true, store.getMeditationStatus() to store.getDailyChallengeStatus()) }

        // Granted later, the next visit schedules the reminder again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Opens the screen again through a fresh launch, now with the permission granted.
        turnedOnAtTheStoredTimes()
    }
}
