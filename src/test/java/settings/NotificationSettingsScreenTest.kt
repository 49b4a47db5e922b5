package settings

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.crash.AppComponent
import com.quararo.settings.notifications.NotificationsFragment
import com.velvevia.VelveViaApp
import com.velvevia.host.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Notification settings opened from settings, from the start: they show what is stored and change nothing. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsScreenTest {

    private fun at(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun reopenedFromSettingsShowsTheStoredRemindersAndKeepsThem() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val store = (app.generatedComponent() as AppComponent).syncStore.get()
        runBlocking {
            store.setMeditationTime(at(7, 30))
            store.saveMeditationStatus(true)
            store.setDailyChallengeTime(at(8, 30))
            store.saveDailyChallengeStatus(false)
        }

        val activity = AppStart.settle(AppStart.launchIntent("exampleapp://notifications?openedFromSettings=true")) as FragmentActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val binding = (host.childFragmentManager.primaryNavigationFragment as NotificationsFragment).binding
        assertEquals("07:30 AM" to true, binding.tvMeditationReminderTime.text.toString() to binding.meditationSwitch.isChecked)
        assertEquals("08:30 AM" to false, binding.tvDailyChallengeReminderTime.text.toString() to binding.dailyChallengeSwitch.isChecked)
        runBlocking {
            assertEquals(listOf<Any?>(at(7, 30), true, at(8, 30), false), listOf(
                store.getMeditationTime(), store.getMeditationStatus(), store.getDailyChallengeTime(), store.getDailyChallengeStatus()
            ))
        }
    }
}
