package app.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A training of a workout played on [date]. */
@Parcelize
data class WorkoutEvent(val id: Long, val workoutId: Long, val trainingId: String, val date: Date) : Parcelable
