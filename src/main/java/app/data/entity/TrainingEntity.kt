package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.model.TrainingCategory

/**
 * Row of table `training`. Self-guided trainings have no day (dayId null); nextTrainingId is the
 * training of the following day of the same module.
 */
@Entity(
    tableName = "training",
    foreignKeys = [
        ForeignKey(
            entity = DayEntity::class,
            parentColumns = arrayOf("day_id"),
            childColumns = arrayOf("day_id"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["content_identifier"], unique = true), Index(value = ["day_id", "next_training_id"])]
)
data class TrainingEntity(
    @PrimaryKey
    @ColumnInfo(name = "content_identifier")
    val contentIdentifier: String,
    val audioFileIdentifier: String,
    val contentTitle: String,
    val duration: String,
    @ColumnInfo(name = "day_id")
    val dayId: Long?,
    val trainingCategory: TrainingCategory,
    @ColumnInfo(name = "next_training_id")
    val nextTrainingId: String?
)
