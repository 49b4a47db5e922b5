/*
 * A single score stored per category and date in the Scores table, keyed by a string id.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.FilterCategory
import java.util.Date

@Entity(tableName = "Scores")
data class MentalFitnessScoreEntity(
    @PrimaryKey
    val id: String,
    val score: Int,
    val category: FilterCategory,
    val date: Date
)
