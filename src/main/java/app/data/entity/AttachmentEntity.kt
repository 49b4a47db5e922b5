/*
 * A row of the attachments table: a titled file tied to a day, and removed along with that day by
 * the cascading foreign key.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "attachments",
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
 * The primary key is id, not dayId, so one day can own several attachments.
 */
data class AttachmentEntity(
    @PrimaryKey
    val id: Long,
    val dayId: Long,
    val fileName: String,
    val title: String
) {
    /** The file name, which is where the attachment is fetched from. */
    val url: String
        get() = fileName
}
