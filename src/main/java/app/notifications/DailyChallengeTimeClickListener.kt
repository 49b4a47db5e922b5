/*
 * Applies the hour and minute chosen in the time picker to the fragment's daily challenge
 * calendar, shows the new time, and saves it only while the switch is on; with the switch off,
 * turning it on later saves this calendar's time through the switch listener.
 */
package app.notifications

import android.view.View
import com.quararo.settings.notifications.NotificationsEvent
import com.quararo.settings.notifications.NotificationsFragment
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar

class DailyChallengeTimeClickListener(
    private val fragment: NotificationsFragment,
    private val timePicker: MaterialTimePicker
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the hour and minute change, so the calendar keeps its date and seconds.
        fragment.dailyChallengeTime.apply {
            set(Calendar.HOUR_OF_DAY, timePicker.hour % 24)
            set(
                Calendar.MINUTE,
                timePicker.minute
            )
        }
        fragment.updateDailyChallengeTimeView(fragment.dailyChallengeTime.timeInMillis)
        if (fragment.binding!!.dailyChallengeSwitch.isChecked) {
            fragment.viewModel.onAction(
                NotificationsEvent.SaveDailyChallengeNotificationTime(
                    fragment.dailyChallengeTime.timeInMillis
                )
            )
        }
    }
}
