/*
 * Adds a training to favorites: the add runs on the use case's IO dispatcher, and only after it
 * returns is the training flagged, analytics logged and a message sent. Any exception is only
 * logged.
 */
package com.quararo.train.training_audio

import app.train.navigation.addFavoriteCoroutine
import com.velvevia.R
import kotlinx.coroutines.withContext
import logging.AppLogger

internal class AddFavoriteRoutine(
    private val viewModel: TrainingAudioViewModel,
    private val trainingId: Long,
    private val contentId: String,
) {
    suspend fun run() {
        try {
            withContext(viewModel.useCase.ioDispatcher) {
                addFavoriteCoroutine(viewModel.useCase, trainingId)
            }
            // With no training on the day nothing is flagged, yet analytics and the message still
            // follow.
            viewModel.audioItem.day.training?.isFavorite = true
            viewModel.analyticsManager.trackEvent(
                "Favorite",
                mapOf("content-id" to contentId)
            )
            viewModel.sendEffect(TrainingAudioEffect.ShowMessage(R.string.library_added))
        } catch (e: Exception) {
            AppLogger.error("Error adding to favorites: $e")
        }
    }
}
