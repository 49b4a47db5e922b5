package callarel

import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity
import app.data.entity.Workout
import app.model.Training
import app.model.WorkoutTraining

/**
 * A training with its relations: completed once it has an event, favorite when its day is a
 * favorite.
 */
fun TrainingDetailsEntity.toTraining(): Training = training.toTraining().apply {
    // Any event at all counts, however many there are.
    isCompleted = events.isNotEmpty()
    isFavorite = favorite != null
}

/**
 * The training row alone (no completion or favorite state).
 */
fun TrainingEntity.toTraining(): Training = Training(
    contentIdentifier = contentIdentifier,
    audioFileIdentifier = audioFileIdentifier,
    contentTitle = contentTitle,
    duration = duration,
    dayId = dayId ?: -1L,
    trainingCategory = trainingCategory,
    nextTrainingId = nextTrainingId
)

/**
 * Same mapping as toTraining, with no fields dropped.
 */
fun TrainingEntity.toTrainingSummary(): Training = toTraining()

/**
 * Builds the domain workout from its row and its trainings in position order.
 */
object WorkoutMapper {
    // trainings must already be in position order. Durations are summed as numbers, and an
    // unparsable one counts as 0, e.g. "10", "x", "5.5" give 15.5.
    fun toWorkout(workout: Workout, trainings: List<TrainingEntity>): app.model.Workout = app.model.Workout(
        workoutId = workout.workoutId,
        title = workout.title,
        time = workout.scheduledDate,
        trainings = trainings.map { WorkoutTraining(training = it.toTraining(), dayTitle = null) },
        totalDuration = trainings.sumOf { it.duration.toDoubleOrNull() ?: 0.0 }.toFloat()
    )
}
