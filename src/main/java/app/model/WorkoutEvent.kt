package app.model

import java.util.Date

/** A training of a workout played on [date]. */
data class WorkoutEvent(val id: Long, val workoutId: Long, val trainingId: String, val date: Date)
