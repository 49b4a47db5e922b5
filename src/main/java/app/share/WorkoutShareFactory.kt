/*
 * Builds the publicly indexed Branch content object used to share a workout. It stores the
 * workout's title, its trainings' content identifiers, and the hour and minute of its time as
 * custom metadata.
 */
package app.share

import android.content.Context
import app.model.Workout
import com.velvevia.R
import io.branch.referral.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import java.util.Calendar
import java.util.regex.Pattern

object WorkoutShareFactory {
    @JvmStatic
    fun buildShareContent(context: Context, workout: Workout): BranchUniversalObject {
        val title = workout.title
        // List toString gives e.g. "[a, b]", and stripping the brackets leaves "a, b". The
        // whitespace removal below then turns this into "a,b".
        val trainingIds = workout.trainings.map { it.training.contentIdentifier }
            .toString()
            .replace("]", "")
            .replace("[", "")
        // Calendar.getInstance uses the device's default time zone, so the stored hour and minute
        // are local time.
        val now = Calendar.getInstance()
        now.time = workout.time
        return BranchUniversalObject().apply {
            setTitle(context.getString(R.string.daily_workout_popover_message, title))
            setContentDescription(context.getString(R.string.daily_workout_popover_default_description))
            setContentIndexingMode(
                BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            setContentMetadata(ContentMetadata().apply {
                addCustomMetadata("workout-title", title)
                addCustomMetadata("workout-trainingIDs",
                    Pattern.compile("\\s").matcher(trainingIds).replaceAll(""))
                // HOUR_OF_DAY runs from 0 to 23, so 6 PM is stored as "18".
                addCustomMetadata("workout-time-hour", now.get(Calendar.HOUR_OF_DAY).toString())
                addCustomMetadata("workout-time-minute", now.get(Calendar.MINUTE).toString())
            })
        }
    }
}
