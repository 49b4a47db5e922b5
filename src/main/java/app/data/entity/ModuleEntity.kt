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
) {
    // The icon, image and foundational flag under the names the favorites list reads them by.
    val iconId: String
        get() = iconName

    val imageUrl: String
        get() = imageName

    val featureOnLaunchScreen: Boolean
        get() = foundational
}
