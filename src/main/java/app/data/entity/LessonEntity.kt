/*
 * A day's lesson, with its content, audio and title, removed along with its day.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "lessons",
    foreignKeys = [
        ForeignKey(
            entity = DayEntity::class,
            parentColumns = arrayOf("dayId"),
            childColumns = arrayOf("dayId"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * contentIdentifier is the key that events match as their lessonId; duration is stored as text,
 * not as a number.
 */
data class LessonEntity(
    @PrimaryKey
    val contentIdentifier: String,
    val audioFileIdentifier: String,
    val contentTitle: String,
    val duration: String,
    val dayId: Long
)
