/*
 * A day belonging to a module, which is deleted when its module is deleted; the delete then
 * cascades on to the day's lessons, challenges and attachments.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * moduleId is indexed so that cascading deletes and module-to-days lookups do not scan the whole
 * table.
 */
@Entity(
    tableName = "days",
    foreignKeys = [
        ForeignKey(
            entity = ModuleEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("moduleId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["moduleId"])]
)
data class DayEntity(
    @PrimaryKey
    val dayId: Long,
    val requiresSubscription: Boolean,
    val description: String,
    val moduleId: Long
)
