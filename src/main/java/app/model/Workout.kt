package app.model

import java.util.Date

/**
 * A user-built workout: an ordered list of trainings scheduled at [time].
 */
data class Workout(
    val workoutId: Long,
    val title: String,
    val time: Date,
    val trainings: List<WorkoutTraining>,
    val totalDuration: Float = 0f,
    val isCompleted: Boolean = false,
    val isInRoutine: Boolean = false
) {
    val id: Long get() = workoutId
}

/** One training of a workout, with the title of its day and the workout event if it was played. */
data class WorkoutTraining(
    val training: Training,
    val dayTitle: String?,
    val event: WorkoutEvent? = null
)
