package app.workout

import java.text.DateFormat
import java.util.Date

/**
 * Formats a workout's scheduled time for the workout screens: the time of day in the device's
 * short format (workouts repeat daily, so the date part is not shown).
 */
object DateFormatter {
    /**
     * Uses the device locale and zone, e.g. 18:05 or 6:05 PM. A new formatter is built on each
     * call.
     */
    fun format(date: Date): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)

    /** [format] under the name the workout list calls it by. */
    fun formatDate(date: Date): String = format(date)
}
