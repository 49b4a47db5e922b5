package com.quararo.train.workout_choose_trainings

import com.library.data.model.Day
import app.model.Training
import app.model.TrainingCategory

/**
 * Loads the self-guided trainings and wraps each one in a synthetic [Day]
 * so that it can be shown as a [ListItem.DayItem].
 */
class FetchSelfGuidedTrainingsContinuation(
    private val useCase: ChooseTrainingsUseCase
) {
    /**
     * Not paged: every self-guided training is returned in one list.
     */
    suspend fun invoke(): List<ListItem.DayItem> =
        useCase.trainingDataSource
            .fetchByCategory(TrainingCategory.SELF_GUIDED_TRAINING)
            .map { source ->
                val training = Training(
                    contentIdentifier = source.contentIdentifier,
                    audioFileIdentifier = "",
                    contentTitle = source.contentTitle,
                    duration = "${source.duration} min",
                    trainingCategory = source.trainingCategory
                )
                // From ListItem's perspective, selfGuided day holds only
                // one training; its id and module id are -1.
                val selfGuided = Day(
                    -1L,
                    false,
                    "self guided",
                    training,
                    moduleId = -1L
                )
                // Every synthetic day has id -1 and moduleId -1, so the items can only be told
                // apart by their training; audioFileIdentifier is empty and duration becomes, for
                // example, "10 min".
                selfGuided.toListItem()
            }
}
