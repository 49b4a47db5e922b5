/*
 * Holds the single navigation argument for the reminder screen and rebuilds it from a Bundle,
 * where the flag must be present.
 */
package app.notification

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationReminderArgs(val isDailyChallengeReminder: Boolean) : NavArgs {
    override fun toString(): String {
        return "NotificationReminderFragmentArgs(isDailyChallengeReminder=" +
                "$isDailyChallengeReminder" + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationReminderArgs {
            // The class loader is set before reading so that the bundle can unparcel its contents
            // with this app's classes.
            bundle.setClassLoader(NotificationReminderArgs::class.java.classLoader)
            val __isDailyChallengeReminder : Boolean
            if (bundle.containsKey("isDailyChallengeReminder")) {
                __isDailyChallengeReminder = bundle.getBoolean("isDailyChallengeReminder")
            } else {
                // The argument has no default, so a bundle without the key fails here instead of
                // quietly reading false.
                throw IllegalArgumentException("Required argument \"isDailyChallengeReminder\"" +
                        " is missing and does not have an android:defaultValue")
            }
            return NotificationReminderArgs(__isDailyChallengeReminder)
        }
    }
}
