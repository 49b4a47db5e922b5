package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Standalone table with no foreign keys.
 */
@Entity(
    tableName = "podcasts"
)
data class PodcastEntity(
    @PrimaryKey
    val id: Long,
    val guestName: String,
    val title: String,
    val link: String,
    val image: String
)
