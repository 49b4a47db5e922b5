/*
 * Loads an audio item by id on the IO dispatcher and hands it to startPlayback, with completion
 * and favorite flags read from it. Any failure, including a null item, is logged and turned into a
 * no-recordings error effect.
 */
package com.quararo.train.training_audio

import app.train.navigation.FetchAudioItemSuspend
import com.velvevia.R
import kotlinx.coroutines.withContext
import logging.AppLogger

internal class FetchAudioItemRoutine(
    private val viewModel: TrainingAudioViewModel,
    private val id: String,
    private val fromLesson: Boolean,
) {
    suspend fun run() {
        try {
            val audioItem = withContext(viewModel.useCase.ioDispatcher) {
                FetchAudioItemSuspend(
                    useCase = viewModel.useCase,
                    workoutId = id,
                )()
            }

            // Completion comes from the lesson when opened from a lesson, else from the training;
            // for example, fromLesson true with a null lesson gives false.
            val isCompleted = if (fromLesson) {
                audioItem?.lesson?.isCompleted ?: false
            } else {
                audioItem?.training?.isCompleted ?: false
            }

            // A null item throws here and lands in the catch below.
            val isFavorite = audioItem!!.training?.isFavorite ?: false

            viewModel.startPlayback(
                audioItem = audioItem,
                fromLesson = fromLesson,
                isCompleted = isCompleted,
                isFavorite = isFavorite,
                isSelfGuidedTraining = false,
            )
        } catch (e: Exception) {
            AppLogger.error("Error fetching training audio $e")

            val event = TrainingAudioEffect.AudioItemError.AudioItemFetched(
                R.string.training_no_recordings
            )
            viewModel.sendEffect(event)
        }
    }
}
