/*
 * A news item with a title, a body and the last time it was displayed.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news")
data class NewsEntity(
    @PrimaryKey()
    val id: String,
    val lastDisplayDate: Long,
    val title: String,
    val body: String

)
