/*
 * Pairs a dated score with its category, accepts float or whole-number scores, and stores the
 * date's epoch day at construction.
 */
package app.ui

import app.model.FilterCategory
import app.util.epochDay
import java.util.Date

data class WeekFitnessScore(val date: Date, val score: Float, val category: FilterCategory) {

    /** A stored answer's whole-number score. */
    constructor(date: Date, score: Int, category: FilterCategory) : this(date, score.toFloat(), category)

    val timestamp: Long = date.epochDay
}
