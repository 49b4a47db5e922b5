package app.model

import app.data.entity.TrainingEntity

/**
 * Built-in self-guided trainings (no day); stored with every local module read so that the
 * self-guided list works before any sync.
 */
object LazyHolder {
    val defaultTrainings: List<TrainingEntity> by lazy {
        // Built once on first read. For example, minutes 5 gives id "self-guided-5", duration "5"
        // and no day.
        listOf(5, 10, 15, 20).map { minutes ->
            TrainingEntity(
                contentIdentifier = "self-guided-$minutes",
                audioFileIdentifier = "self-guided-$minutes",
                contentTitle = "Self-guided $minutes",
                duration = "$minutes",
                dayId = null,
                trainingCategory = TrainingCategory.SELF_GUIDED_TRAINING,
                nextTrainingId = null
            )
        }
    }
}
