/*
 * Reacts to the daily challenge switch: turning it on saves the fragment's currently chosen time
 * and records an analytics event, turning it off cancels the alarm, and in both cases the new on
 * or off status is saved through the view model afterwards.
 */
package app.notifications

import android.widget.CompoundButton
import com.quararo.settings.notifications.NotificationsEvent
import com.quararo.settings.notifications.NotificationsFragment

class DailyChallengeSwitchListener(
    private val fragment: NotificationsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.viewModel.onAction(
                NotificationsEvent.SaveDailyChallengeNotificationTime(
                    fragment.dailyChallengeTime.timeInMillis
                )
            )
            fragment.viewModel.onAction(
                NotificationsEvent.TrackAnalyticsEvent(
                    "Post-completion: enable daily challenge"
                )
            )
        } else {
            // Only the alarm is cancelled here, and the stored time is left as it was.
            fragment.cancelDailyChallengeAlarm()
        }
        fragment.viewModel.onAction(
            NotificationsEvent.SaveDailyChallengeNotificationStatus(
                enable = isChecked
            )
        )
    }
}
