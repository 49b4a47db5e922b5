/*
 * A daily challenge stored per day and deleted together with that day.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "daily_challenges",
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
 * dayId is the primary key, so each day has at most one challenge; id is a separate string column.
 */
data class DailyChallengeEntity(
    @PrimaryKey
    val dayId: Long,
    val id: String,
    val description: String,
    val title: String
)
