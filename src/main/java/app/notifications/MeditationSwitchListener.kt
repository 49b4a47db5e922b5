/*
 * Handles the meditation switch: turning it on schedules the reminder and records an analytics
 * event, turning it off cancels the pending alarm, and the on or off status is then saved in both
 * cases.
 */
package app.notifications

import android.app.AlarmManager
import android.widget.CompoundButton
import com.quararo.settings.notifications.NotificationsEvent
import com.quararo.settings.notifications.NotificationsFragment

class MeditationSwitchListener(
    private val fragment: NotificationsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.scheduleMeditationReminder()
            fragment.viewModel.onAction(
                NotificationsEvent.TrackAnalyticsEvent(
                    "Post-completion: enable meditation reminder"
                )
            )
        } else {
            val alarmManager = fragment.requireActivity()
                .getSystemService(AlarmManager::class.java)!!
            // AlarmManager cancels the alarm whose pending intent matches this one, so the intent
            // has to be built the same way as when the reminder was scheduled.
            alarmManager.cancel(fragment.createMeditationPendingIntent())
        }
        fragment.viewModel.onAction(
            NotificationsEvent.SaveMeditationNotificationStatus(
                isChecked
            )
        )
    }
}
