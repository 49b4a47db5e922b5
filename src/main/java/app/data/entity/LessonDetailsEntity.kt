/*
 * Pairs a lesson with the events whose lessonId equals its contentIdentifier; if there are no
 * events, the list is empty.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class LessonDetailsEntity(
    @Embedded val lesson: LessonEntity,
    @Relation(
        parentColumn = "contentIdentifier",
        entityColumn = "lessonId"
    )
    val events: List<EventEntity>
)
