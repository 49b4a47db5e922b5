package app.share

import android.content.Context
import app.model.Workout
import java.util.Calendar
import java.util.regex.Pattern

object WorkoutShareFactory {
    @JvmStatic
    fun buildShareContent(context: Context, workout: Workout): R5.a_2 {
        val title = workout.title
        // A list's toString is stripped of brackets, and whitespace is removed below; ids [3, 17]
        // become "3,17".
        val trainingIds = workout.exercises.map { it.exercise.id }
            .toString()
            .replace("]", "")
            .replace("[", "")
        val now = Calendar.getInstance()
        // Hour and minute come from the device's default time zone.
        now.time = workout.date
        return R5.a_2().apply {
            this.d = context.getString(R.string.daily_workout_popover_message, title)
            this.e = context.getString(R.string.daily_workout_popover_default_description)
            this.j =
                R5.a_2.b_2.PUBLIC
            this.g = T5.b_2().apply {
                this.x["workout-title"] = title
                this.x["workout-trainingIDs"] =
                    Pattern.compile("\\s").matcher(trainingIds).replaceAll("")
                // Uses 24-hour time, so 2:05 pm is stored as "14" and "5", with no zero padding.
                this.x["workout-time-hour"] = now.get(Calendar.HOUR_OF_DAY).toString()
                this.x["workout-time-minute"] = now.get(Calendar.MINUTE).toString()
            }
        }
    }
}
