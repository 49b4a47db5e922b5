/*
 * A module together with all its days, where each day carries its own related details.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ModuleDetailsEntity(
    @Embedded val module: ModuleEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "moduleId"
    )
    val days: List<DayDetailsEntity>
)
