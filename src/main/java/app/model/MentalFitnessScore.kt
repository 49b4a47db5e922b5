package app.model

import java.util.Date

/** One questionnaire answer: the score given for a category on the chosen day. */
data class MentalFitnessScore(
    val category: FilterCategory,
    val createdAt: Date,
    val score: Int,
)
