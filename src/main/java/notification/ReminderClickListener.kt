package notification

import android.view.View
import com.quararo.settings.notification_reminder.NotificationReminderFragment
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

/**
 * The prompt's button opens the notification settings for the reminder the prompt was shown for,
 * in place of the prompt.
 */
class ReminderClickListener(private val fragment: NotificationReminderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val isDaily = fragment.isDailyChallengeReminder
        // Exactly one of the last two flags is true: a daily-challenge reminder gives (false,
        // true, false), any other (false, false, true). The prompt is replaced, so back skips it.
        ModuleNavigator.navigateToLinkReplacingStack(
            fragment,
            ModuleNavDirections.Notifications(false, isDaily, !isDaily)
        )
    }
}
