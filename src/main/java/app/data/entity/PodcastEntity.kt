/*
 * A podcast entry with its guest, title, link and image, keyed by a numeric id.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "podcasts"
)
data class PodcastEntity(
    val guestName: String,
    val title: String,
    val link: String,
    val image: String,
    @PrimaryKey
    val id: Long
)
