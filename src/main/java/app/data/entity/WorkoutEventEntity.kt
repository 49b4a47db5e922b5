package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Row of table `workout_event`: a training of a workout completed at dateCompleted; id 0 lets
 * SQLite choose a new id.
 */
@Entity(
    tableName = "workout_event",
    foreignKeys = [
        ForeignKey(
            entity = Workout::class,
            parentColumns = arrayOf("workout_id"),
            childColumns = arrayOf("workout_id"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class WorkoutEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "date_completed") val dateCompleted: Date,
    @ColumnInfo(name = "training_id") val trainingId: String,
    @ColumnInfo(name = "workout_id") val workoutId: Long
) {
    /** The completion date under the name the workout event data source reads it by. */
    val date: Date
        get() = dateCompleted
}

/** The event row under the name the workout event DAO declares it by. */
typealias WorkoutEvent = WorkoutEventEntity
