package data

import app.datasource.EventDataSource
import app.datasource.TrainingDataSource
import app.util.epochDay
import java.util.Date

/**
 * The meditation statistics the stats screens show: minutes meditated (the durations of the
 * trainings with a completed event) and the streak (consecutive days with a completed session,
 * counted back from today, or from yesterday while today has none yet). The third source the
 * container hands over is not read.
 */
class FeatureRepository(
    private val eventDataSource: EventDataSource,
    private val trainingDataSource: TrainingDataSource,
    private val featureSource: Any?,
) {
    data class MeditationStats(val minutesMeditated: Float, val meditationStreak: Int)

    suspend fun fetchMeditationStats(): MeditationStats {
        val events = eventDataSource.fetchEvents()
        val trainings = trainingDataSource.fetchTrainingsById(events.mapNotNull { it.trainingId })
            .associateBy { it.contentIdentifier }
        // Durations are stored as text such as "10" or "10 min"; their digits are the minutes.
        val minutes = events.sumOf { event ->
            trainings[event.trainingId]?.duration?.filter(Char::isDigit)?.toIntOrNull() ?: 0
        }
        val days = events.map { it.dateCompleted.epochDay }.toSet()
        var day = Date().epochDay
        if (day !in days) day -= 1
        var streak = 0
        while (day in days) {
            streak++
            day--
        }
        return MeditationStats(minutes.toFloat(), streak)
    }
}
