/*
 * A join table linking trainings and categories many-to-many; deleting either the training or the
 * category removes the link.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The two columns together form the primary key, so each pair is stored once; each column also has
 * its own index, for lookups and cascades from either parent.
 */
@Entity(
    tableName = "training_categories",
    primaryKeys = ["categoryId", "trainingId"],
    foreignKeys = [
        ForeignKey(
            entity = TrainingEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("trainingId"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = CategoryEntity::class,
            parentColumns = arrayOf("categoryId"),
            childColumns = arrayOf("categoryId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["categoryId"]), Index(value = ["trainingId"])]
)
data class TrainingCategoryEntity(
    val categoryId: String,
    val trainingId: String
)
