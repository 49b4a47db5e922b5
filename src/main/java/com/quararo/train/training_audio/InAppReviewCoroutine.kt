/*
 * Counts a completion toward the in-app review prompt. It then either asks the screen to show the
 * review with the current lessonProgress or, when that progress is null, plays the next audio
 * directly.
 */
package com.quararo.train.training_audio

import com.library.data.model.Day
import com.library.data.model.Module
import kotlinx.coroutines.withContext
import logging.AppLogger

internal suspend fun TrainingAudioViewModel.InAppReviewCoroutine(
    day: Day?,
    module: Module,
) {
    try {
        withContext(useCase.ioDispatcher) {
            useCase.incrementInAppReviewCount()
        }
        // Copied into a local val so the null check below smart-casts.
        val lessonProgress = this.lessonProgress

        if (lessonProgress != null) {
            sendEffect(TrainingAudioEffect.InAppReview(day, module, lessonProgress))
        } else {
            playNextAudio(day, module.iconName)
        }
    } catch (e: Exception) {
        AppLogger.error("Error updating in-app review count", e)
    }
}
