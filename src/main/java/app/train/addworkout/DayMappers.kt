package app.train.addworkout

import app.model.TrainingCategory
import com.library.data.model.Day
import train.search.TrainingItem

/**
 * A chosen day as a row of the workout's training list (and as what VerifyFields saves).
 */
fun Day.toTrainingUi() = TrainingItem(
  contentIdentifier = training?.contentIdentifier.orEmpty(),
  contentTitle = training?.contentTitle.orEmpty(),
  audioFileIdentifier = training?.audioFileIdentifier.orEmpty(),
  duration = training?.duration.orEmpty(),
  dayId = id,
  trainingCategory = training?.trainingCategory ?: TrainingCategory.TRAINING,
  isLesson = false,
  requiresSubscription = requiresSubscription
)
