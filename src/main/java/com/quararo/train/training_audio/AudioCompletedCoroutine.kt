/*
 * Handles the end of a training or lesson audio by recording the event and then branching on the
 * item's kind. Self-guided items store a WorkoutEvent while playing and hand off to
 * FetchWorkoutCoroutine. Module items either report completion on the last lesson, or load the
 * next day, the module and premium state on the IO dispatcher, mark the training complete, and
 * move on to the next audio or the review step. Any exception stops the remaining steps and is
 * only logged.
 */
package com.quararo.train.training_audio

import androidx.lifecycle.viewModelScope
import app.model.DailyChallengeNotification
import app.model.WorkoutEvent
import com.velvevia.R
import app.train.navigation.contentIdentifier
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

internal suspend fun TrainingAudioViewModel.AudioCompletedCoroutine(isLastLesson: Boolean) {
    try {
        withContext(useCase.ioDispatcher) {
            useCase.recordEvent(audioItem.isSelfGuided, audioItem.contentIdentifier, isLesson = audioItem.isLesson)
        }
        // A WorkoutEvent is stored only while isPlaying is true and trainingId is non-null,
        // stamped with the current Date.
        if (isPlaying) {
            trainingId?.let {
                useCase.workoutEventDataSource.insert(
                    WorkoutEvent(
                        id = 0L,
                        workoutId = it,
                        trainingId = audioItem.contentIdentifier,
                        date = Date(),
                    )
                )
            }
        }

        // Handle self-guided training specifically
        if (isPlaying && audioItem.isSelfGuided) {
            // Both values are force-unwrapped, so a playing self-guided item lacking trainingId or
            // day.training throws into the catch below.
            val workoutId = trainingId!!
            val selfGuidedTraining = audioItem.day.training!!
            // The workout lookup runs as its own coroutine in viewModelScope, so this function
            // returns without waiting for it.
            viewModelScope.launch {
                FetchWorkoutCoroutine(workoutId, selfGuidedTraining)
            }
            return
        } else if (audioItem.isSelfGuided) {
            sendEffect(TrainingAudioEffect.Idle)
            return
        }

        // Handle ongoing module training
        if (isLastLesson) {
            sendEffect(TrainingAudioEffect.ShowMessage(R.string.training_has_been_completed))
            return
        }
        // Fetch and process the next training day
        val nextTrainingDay = withContext(useCase.ioDispatcher) {
            useCase.fetchNextTrainingDay(audioItem.day.id)
        }
        val rcHasPremiumAccess = withContext(useCase.ioDispatcher) {
            useCase.hasPremiumAccess()
        }
        val module = withContext(useCase.ioDispatcher) {
            useCase.fetchModule(audioItem.day.moduleId)
        }
        // The notification combines the stored time and enabled settings with this day's challenge
        // description.
        if (audioItem.day.dailyChallenge != null) {
            val dailyChallengeNotificationInfo = withContext(useCase.ioDispatcher) {
                useCase.getDailyChallengesNotificationSettings()
            }
            val dailyChallengeNotification = DailyChallengeNotification(
                time = dailyChallengeNotificationInfo.time,
                enabled = dailyChallengeNotificationInfo.enabled,
                description = audioItem.day.dailyChallenge?.description
            )
            sendEffect(
                TrainingAudioEffect.ScheduleDailyChallengeNotification(
                    dailyChallengeNotification
                )
            )
        }
        completeTraining(audioItem.contentIdentifier)
        // The next day is locked only when it needs a subscription and premium access is absent.
        val updatedDay = nextTrainingDay?.copy(requiresSubscription = !rcHasPremiumAccess && nextTrainingDay.requiresSubscription)

        // Lessons go straight to the next audio, while other items pass through
        // InAppReviewCoroutine, which may play the next audio itself.
        if (audioItem.isLesson) {
            playNextAudio(updatedDay, module.iconName)
        } else {
            viewModelScope.launch { InAppReviewCoroutine(updatedDay, module) }
        }
    } catch (e: Exception) {
        AppLogger.error("Error saving training/lesson event", e)
    }
}
