package com.quararo.train.workout_choose_trainings

import com.library.data.model.Day
import app.model.Training
import app.model.TrainingCategory

/**
 * Loads the self-guided trainings and wraps each one in a synthetic [Day]
 * so that it can be shown as a [ChooseTrainingItem.ListItem].
 */
class FetchSelfGuidedTrainingsContinuation(
    private val useCase: ChooseTrainingsUseCase
) {
    /**
     * Not paged: every self-guided training is returned in one list.
     */
    suspend fun invoke(): List<ChooseTrainingItem> =
        useCase.trainingDataSource
            .fetchTrainingsByCategory(TrainingCategory.SELF_GUIDED_TRAINING)
            .map { source ->
                val training = Training(
                    contentIdentifier = source.contentIdentifier,
                    audioFileIdentifier = "",
                    contentTitle = source.contentTitle,
                    duration = "${source.duration} min",
                    trainingCategory = source.trainingCategory
                )
                // From ListItem's perspective, selfGuided day holds only
                // one training; both of its ids are -1.
                val selfGuided = Day(
                    -1L,
                    false,
                    "self guided",
                    training,
                    trainingId = -1L
                )
                // Every synthetic day has id -1 and trainingId -1, so the items can only be told
                // apart by their training; audioFileIdentifier is empty and duration becomes, for
                // example, "10 min".
                ChooseTrainingItem.ListItem(selfGuided)
            }
}
