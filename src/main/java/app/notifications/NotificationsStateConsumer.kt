/*
 * Applies notification settings events from the view model to the fragment. Each stored time, when
 * present, is shown and copied into the fragment's calendar. Each switch is set from the stored
 * status and the system setting before its listener is attached. Events that are not notification
 * settings are ignored.
 */
package app.notifications

import androidx.core.app.NotificationManagerCompat
import com.quararo.settings.notifications.NotificationSettings
import com.quararo.settings.notifications.NotificationsFragment
import ui.DailyChallengesUiEvent

class NotificationsStateConsumer(private val receiver: NotificationsFragment) :
    (DailyChallengesUiEvent) -> Unit {

    override fun invoke(event: DailyChallengesUiEvent) {
        when (event) {
            is NotificationSettings -> when (event) {
                is NotificationSettings.DailyChallengeNotificationSettings -> {
                    // Only the daily challenge settings are kept on the fragment, and the
                    // meditation branch stores none.
                    receiver.dailyChallengeNotification = event.dailyChallengeNotification
                    // A null time leaves both the view and the calendar as they were.
                    event.dailyChallengeNotification.time?.let {
                        receiver.updateDailyChallengeTimeView(it)
                        // A switch turned on later stores and schedules this time, not the default.
                        receiver.dailyChallengeTime.timeInMillis = it
                    }


                    // the switch is only shown on while the system also allows notifications
                    var enable = false
                    // When the stored status is off, the system is not queried and the switch
                    // stays off.
                    if (event.dailyChallengeNotification.enabled) {
                        val notificationManager = NotificationManagerCompat.from(
                            receiver.requireContext()
                        )
                        enable = notificationManager.areNotificationsEnabled()
                    }
                    receiver.binding!!.dailyChallengeSwitch.apply {
                        // isChecked is assigned before this listener is attached, so restoring the
                        // stored value does not run the new listener and save or schedule again.
                        isChecked = enable
                        setOnCheckedChangeListener(DailyChallengeSwitchListener(receiver))
                    }
                }
                is NotificationSettings.MeditationNotificationSettings -> {
                    event.meditationNotification.time?.let {
                        receiver.updateMeditationTimeView(it)
                        receiver.meditationTime.timeInMillis = it
                    }


                    var enable = false
                    if (event.meditationNotification.status) {
                        val notificationManager = NotificationManagerCompat.from(
                            receiver.requireContext()
                        )
                        enable = notificationManager.areNotificationsEnabled()
                    }
                    receiver.binding!!.meditationSwitch.apply {
                        isChecked = enable
                        // The same order applies here: the state is set first and the listener is
                        // attached after.
                        setOnCheckedChangeListener(MeditationSwitchListener(receiver))
                    }
                }
            }
            else -> {
            }
        }
    }
}
