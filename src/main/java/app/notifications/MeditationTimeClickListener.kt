/*
 * Turns the picked hour and minute into the next moment they occur and shows it, then reschedules
 * the reminder only while the meditation switch is on.
 */
package app.notifications

import android.view.View
import com.quararo.settings.notifications.NotificationsFragment
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar

class MeditationTimeClickListener(
    private val fragment: NotificationsFragment,
    private val timePicker: MaterialTimePicker
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val today = Calendar.getInstance()
        // Starting from now makes the date today, so a time that has passed needs just one day
        // added. For example, at 18:30 picking 07:00 gives 07:00 tomorrow, and picking 18:30 also
        // moves to tomorrow because an equal time is not after now.
        fragment.meditationTime.timeInMillis = today.timeInMillis
        fragment.meditationTime.apply {
            set(Calendar.HOUR_OF_DAY, timePicker.hour % 24)
            set(
                Calendar.MINUTE,
                timePicker.minute
            )
        }
        if (fragment.meditationTime.time.after(today.time).not()) {
            // the picked time has already passed today, so move it to tomorrow
            fragment.meditationTime.add(Calendar.DAY_OF_MONTH, 1)
        }
        fragment.updateMeditationTimeView(fragment.meditationTime.timeInMillis)
        if (fragment.binding!!.meditationSwitch.isChecked) {
            fragment.scheduleMeditationReminder()
        }
    }
}
