/*
 * Gathers a day with its optional training, lesson, daily challenge and attachment, each joined on
 * dayId, ready to be mapped into the domain Day.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A related row that does not exist comes back as null, and when a day has several attachments
 * only one of them fills this field.
 */
data class DayDetailsEntity(
    @Embedded val day: DayEntity,
    @Relation(
        parentColumn = "dayId",
        entityColumn = "dayId"
    )
    val training: TrainingDetailsEntity?,
    @Relation(
        parentColumn = "dayId",
        entityColumn = "dayId"
    )
    val lesson: LessonDetailsEntity?,
    @Relation(
        parentColumn = "dayId",
        entityColumn = "dayId"
    )
    val dailyChallenge: DailyChallengeEntity?,
    @Relation(
        parentColumn = "dayId",
        entityColumn = "dayId"
    )
    val attachment: AttachmentEntity?
)
