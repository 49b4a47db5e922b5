/*
 * Defines the one-off effects the training audio screen receives: errors, progress outcomes after
 * a training, an in-app review prompt, notification scheduling, audio info, messages and an Idle
 * value. The nested sealed classes group errors and progress, so a when over either group can be
 * exhaustive.
 */
package com.quararo.train.training_audio

import app.train.navigation.AudioItem
import com.library.data.model.Day
import com.library.data.model.Module
import app.model.DailyChallengeNotification
import app.model.Training
import app.model.Workout
import com.google.android.play.core.review.ReviewInfo
import com.velvevia.library.core.base.Effect

sealed class TrainingAudioEffect : Effect() {

    sealed class AudioItemError: TrainingAudioEffect(){
        data class AudioItemFetched(val errorResId: Int) : AudioItemError()
    }

    sealed class TrainingProgress: TrainingAudioEffect() {
        data class NextWorkoutTraining(val workout: Workout, val currentTraining: Training, val nextTraining:Training ) : TrainingProgress()
        data class TrainingCompleted(val nextTraining:Day?,val currentTraining: Day, val moduleImage:String) : TrainingProgress()
        data class CyvoVan(val workout: Workout, val trainingCompleted: Training) : TrainingProgress()
    }

    data class InAppReview(val nextTraining: Day?, val module: Module, val reviewInfo: ReviewInfo) : TrainingAudioEffect()

    /**
     * The notification may be null, so receivers must handle a missing value.
     */
    data class ScheduleDailyChallengeNotification(val dailyChallengeNotification: DailyChallengeNotification?): TrainingAudioEffect()

    data class TrainingAudioInfo(val audioItem: AudioItem): TrainingAudioEffect()

    data class ShowMessage(val messageResId: Int) : TrainingAudioEffect()

    object Idle : TrainingAudioEffect()
}
