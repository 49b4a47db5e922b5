package app.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A user-built workout: an ordered list of trainings scheduled at [time]. Parcelable, as the
 * workout screens pass it in their navigation arguments and fragment results.
 */
@Parcelize
data class Workout(
    val workoutId: Long,
    val title: String,
    val time: Date,
    val trainings: List<WorkoutTraining>,
    val totalDuration: Float = 0f,
    val isCompleted: Boolean = false,
    val isInRoutine: Boolean = false
) : Parcelable {
    val id: Long get() = workoutId

    /** The time under the name the workout list and its sort read it by. */
    val scheduledDate: Date get() = time
}

/** One training of a workout, with the title of its day and the workout event if it was played. */
@Parcelize
data class WorkoutTraining(
    val training: Training,
    val dayTitle: String?,
    var event: WorkoutEvent? = null
) : Parcelable
