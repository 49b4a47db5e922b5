/*
 * Deletes the stored events for the view model's audio item on the use case's IO dispatcher; any
 * exception is logged and swallowed, so callers never see a failure.
 */
package app.train.navigation

import logging.AppLogger
import com.quararo.train.training_audio.TrainingAudioViewModel
import kotlinx.coroutines.withContext

suspend fun DeleteEventsCoroutine(viewModel: TrainingAudioViewModel) {
    try {
        val dispatcherHolder = viewModel.useCase
        val reference = viewModel.audioItem.contentIdentifier
        val isLesson = viewModel.audioItem.isLesson

        withContext(dispatcherHolder.ioDispatcher) {
            deleteEventsCoroutine2(isLesson, dispatcherHolder, reference)
        }
    } catch (e: Exception) {
        AppLogger.error("Error deleting event", e)
    }
}
