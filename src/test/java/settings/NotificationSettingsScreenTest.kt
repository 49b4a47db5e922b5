/*
 * Opens the notification settings screen through a deep link marked as opened from settings. It
 * then checks the reminder times shown, the values in the sync store and the meditation alarm in
 * Robolectric's AlarmManager. The store is seeded with the meditation reminder on, at a time of
 * day already past, and the daily challenge reminder off, so the screen must move the meditation
 * time forward. The same checks run once before a permission denial and again after the permission
 * is granted back.
 */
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

/** Notification settings opened from settings, from the start: the reminders stored as on are turned on again, at their next stored time of day. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as VelveViaApp

    /**
     * Epoch milliseconds for today, shifted by days, at hour:minute with seconds and milliseconds
     * set to zero. For example, at(6, 15, days = -1) is yesterday at 06:15.
     */
    private fun at(hour: Int, minute: Int, days: Int = 0) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Launches the app with the deep link and lets it settle, then returns the screen shown by the
     * single NavHostFragment.
     */
    private fun open(): NotificationsFragment {
        val activity = AppStart.settle(AppStart.launchIntent("exampleapp://notifications?openedFromSettings=true")) as FragmentActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return host.childFragmentManager.primaryNavigationFragment as NotificationsFragment
    }

    /**
     * The alarm whose PendingIntent targets MeditationNotificationReceiver. It is null when no
     * alarm matches, and also when more than one does.
     */
    private fun meditationAlarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.singleOrNull {
        shadowOf(it.operation).savedIntent.component?.className == MeditationNotificationReceiver::class.java.name
    }

    @Test
    fun openedFromSettingsTurnsTheStoredRemindersOnAgainAtTheirNextTimeAndADenialCancelsThem() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val store = (app.generatedComponent() as AppComponent).syncStore.get()
        runBlocking {
            // Yesterday at 06:15 is already in the past, so the screen has to store the next 06:15
            // instead.
            store.setMeditationTime(at(6, 15, days = -1))
            store.saveMeditationStatus(true)
            store.setDailyChallengeTime(at(19, 40))
            store.saveDailyChallengeStatus(false)
        }
        fun turnedOnAtTheStoredTimes() {
            val binding = open().binding
            // The reminder turned off stays off; the one on starts at the next 06:15, never in the past.
            val next = if (at(6, 15) > System.currentTimeMillis()) at(6, 15) else at(6, 15, days = 1)
            // The screen shows times in 12-hour form with AM and PM.
            assertEquals(listOf<Any>("06:15 AM", true, "07:40 PM", false), listOf(
                binding.tvMeditationReminderTime.text.toString(), binding.meditationSwitch.isChecked,
                binding.tvDailyChallengeReminderTime.text.toString(), binding.dailyChallengeSwitch.isChecked
            ))
            runBlocking {
                // Only the meditation time moves. The daily challenge time stays as stored because
                // that reminder is off.
                assertEquals(listOf<Any?>(next, true, at(19, 40), false), listOf(
                    store.getMeditationTime(), store.getMeditationStatus(), store.getDailyChallengeTime(), store.getDailyChallengeStatus()
                ))
            }
            // The alarm starts at the new time and repeats once a day.
            assertEquals(listOf(next, AlarmManager.INTERVAL_DAY), meditationAlarm()!!.let { listOf(it.triggerAtTime, it.interval) })
        }
        turnedOnAtTheStoredTimes()

        // Without the permission the screen asks for it; a denial cancels the alarm and keeps what is stored.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = open().requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        // Delivers a denial to the permission request the screen has just made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Runs the work that the denial posted before the alarm and the store are checked.
        AppStart.idle()
        assertNull(meditationAlarm())
        // Both statuses stay as stored: meditation on, daily challenge off.
        runBlocking { assertEquals(true to false, store.getMeditationStatus() to store.getDailyChallengeStatus()) }

        // Granted later, the next visit schedules the reminder again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        turnedOnAtTheStoredTimes()
    }
}
