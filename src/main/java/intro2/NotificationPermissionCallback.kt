package intro2

import androidx.activity.result.ActivityResultCallback

/** Schedules the daily meditation reminder once the notification permission is granted. */
class NotificationPermissionCallback(
    private val fragment: IntroQuestionnaireFragment
) : ActivityResultCallback<Boolean> {
    /**
     * A denial leaves the reminder unscheduled; the picked answer stays recorded.
     */
    override fun onActivityResult(result: Boolean) {
        if (result) fragment.scheduleDailyReminder()
    }
}
