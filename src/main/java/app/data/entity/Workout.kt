package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Row of table `workout`; workoutId 0 lets SQLite choose a new id.
 */
@Entity(tableName = "workout")
data class Workout(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "workout_id") val workoutId: Long,
    val title: String,
    val scheduledDate: Date,
    val calendarEnabled: Boolean,
    val notificationsEnabled: Boolean
)

/** The workout row under the name the workout data source imports it by. */
typealias WorkoutEntity = Workout
