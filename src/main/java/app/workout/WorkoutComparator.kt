package app.workout

import app.model.Workout
import java.util.Calendar

/**
 * Orders workouts by the time of day they are scheduled for (workouts repeat daily, so the date
 * part does not count).
 */
class WorkoutComparator : Comparator<Workout> {
    override fun compare(o1: Workout, o2: Workout): Int = compareValues(timeOfDay(o1), timeOfDay(o2))

    private fun timeOfDay(workout: Workout): Int {
        val calendar = Calendar.getInstance().apply { time = workout.time }
        // Minutes since midnight in the device zone, e.g. 18:05 gives 1085. Seconds are ignored,
        // so workouts in the same minute tie.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }
}
