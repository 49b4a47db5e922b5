/*
 * Starts playback of a self-guided training looked up by id. It wraps the training in a
 * placeholder Day so the view model's shared startPlayback path can run it. If the lookup or the
 * start fails, a no-recordings error effect is sent instead.
 */
package com.quararo.train.training_audio

import com.velvevia.R
import com.library.data.model.Day

internal class CreateSelfGuidedTrainingRoutine(
    private val viewModel: TrainingAudioViewModel,
    private val trainingId: String,
) {
    suspend fun run() {
        try {
            // Runs in the caller's coroutine context, with no dispatcher switch.
            val training = viewModel.useCase.trainingDataSource.fetchTrainingById(trainingId)

            // A self-guided session has no real day or module, so this placeholder Day uses -1 ids
            // and an empty description.
            viewModel.startPlayback(
                audioItem = Day(
                    id = -1,
                    requiresSubscription = false,
                    description = "",
                    training = training,
                    moduleId = -1,
                ),
                fromLesson = false,
                isCompleted = false,
                isFavorite = false,
                isSelfGuidedTraining = true,
            )
        } catch (e: Exception) {
            // Nothing is logged here; the user only sees the error effect.
            val event = TrainingAudioEffect.AudioItemError.AudioItemFetched(
                R.string.training_no_recordings
            )
            viewModel.sendEffect(event)
        }
    }
}
