/*
 * Join rows between workouts and trainings. Deleting a workout removes its rows through the
 * cascading foreign key.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Row of table `workout_with_training`: one training of a workout at its position.
 */
@Entity(
    tableName = "workout_with_training",
    primaryKeys = ["workout_id", "training_id"],
    foreignKeys = [
        ForeignKey(
            entity = Workout::class,
            parentColumns = arrayOf("workout_id"),
            childColumns = arrayOf("workout_id"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * With the pair as the key, a training can appear only once in a workout; trainingPosition is
 * outside the key.
 */
data class WorkoutTrainingEntity(
    @ColumnInfo(name = "workout_id") val workoutId: Long,
    val trainingPosition: Int,
    @ColumnInfo(name = "training_id") val trainingId: String
)
