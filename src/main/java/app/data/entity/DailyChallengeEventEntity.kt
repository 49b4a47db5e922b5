/*
 * Records an event against a daily challenge, and is removed when the referenced challenge row is
 * deleted.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The parent column is the challenge's dayId, its primary key, not the challenge's string id
 * field.
 */
@Entity(
    tableName = "daily_challenge_events",
    foreignKeys = [
        ForeignKey(
            entity = DailyChallengeEntity::class,
            parentColumns = arrayOf("dayId"),
            childColumns = arrayOf("dailyChallengeId"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class DailyChallengeEventEntity(
    @PrimaryKey
    val id: Long,
    val dailyChallengeId: String
)
