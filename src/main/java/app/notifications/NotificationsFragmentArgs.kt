/*
 * Holds three flags that say where the notifications screen was opened from and rebuilds them from
 * a navigation argument bundle, reading each flag only if its key is present.
 */
package app.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationsFragmentArgs constructor(
    val openedFromSettings: Boolean = false,
    val openedFromDailyChallengePrompt: Boolean = false,
    val openedFromMeditationReminderPrompt: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = NotificationsFragmentArgs::class.java.classLoader
            val __openedFromSettings : Boolean
            // A missing key yields false, which matches the constructor defaults, and a present
            // key is read with getBoolean.
            if (bundle.containsKey("openedFromSettings")) {
                __openedFromSettings = bundle.getBoolean("openedFromSettings") } else {
                __openedFromSettings = false  }
            val __openedFromDailyChallengePrompt : Boolean
            if (bundle.containsKey("openedFromDailyChallengePrompt")) {
                __openedFromDailyChallengePrompt =
                    bundle.getBoolean("openedFromDailyChallengePrompt") } else {
                __openedFromDailyChallengePrompt = false  }
            val __openedFromMeditationReminderPrompt : Boolean
            if (bundle.containsKey("openedFromMeditationReminderPrompt")) {
                __openedFromMeditationReminderPrompt =
                    bundle.getBoolean("openedFromMeditationReminderPrompt") } else {
                __openedFromMeditationReminderPrompt = false  }
            // The arguments are positional, so their order must follow the constructor's.
            return NotificationsFragmentArgs(__openedFromSettings,
                    __openedFromDailyChallengePrompt, __openedFromMeditationReminderPrompt)
        }
    }
}
