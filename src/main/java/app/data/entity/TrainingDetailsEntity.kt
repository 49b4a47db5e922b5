/*
 * A training with its favorite, matched where the favorite's dayId equals the training id, and its
 * events, matched on trainingId.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TrainingDetailsEntity(
    @Embedded val training: TrainingEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "dayId"
    )
    val favorite : FavoriteEntity?,
    @Relation(
        parentColumn = "id",
        entityColumn = "trainingId"
    )
    val events : List<EventEntity>
)
