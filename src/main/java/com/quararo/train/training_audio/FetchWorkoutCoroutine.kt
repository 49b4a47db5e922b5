/*
 * Loads the workout for a finished self-guided training and tells the screen what comes next.
 * findNextTraining picks the following training. If one exists, NextWorkoutTraining carries both
 * the current and the next training; otherwise CyvoVan reports the workout with the completed
 * training.
 */
package com.quararo.train.training_audio

import app.model.Training
import kotlinx.coroutines.withContext
import logging.AppLogger

internal suspend fun TrainingAudioViewModel.FetchWorkoutCoroutine(
    workoutId: Long,
    selfGuidedTraining: Training,
) {
    try {
        // A null workout fails the !! and is only logged, so no effect is sent.
        val workout = withContext(useCase.ioDispatcher) { useCase.getTrainings(workoutId) }!!
        val trainingToPlay = findNextTraining(workout)
        if (trainingToPlay != null) {
            sendEffect(
                TrainingAudioEffect.TrainingProgress.NextWorkoutTraining(
                    workout = workout,
                    currentTraining = selfGuidedTraining,
                    nextTraining = trainingToPlay,
                )
            )
        } else {
            sendEffect(
                TrainingAudioEffect.TrainingProgress.CyvoVan(
                    workout = workout,
                    trainingCompleted = selfGuidedTraining
                )
            )
        }
    } catch (e: Exception) {
        AppLogger.error("Error fetching workout", e)
    }
}
