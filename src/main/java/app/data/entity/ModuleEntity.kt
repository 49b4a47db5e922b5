package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is referenced by days through moduleId.
 */
@Entity(tableName = "modules")
data class ModuleEntity(
    @PrimaryKey
    val id: Long,
    val title: String,
    val description: String,
    val iconName: String,
    val imageName: String,
    val foundational: Boolean
)
