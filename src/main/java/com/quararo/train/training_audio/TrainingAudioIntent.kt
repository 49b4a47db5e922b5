/*
 * Defines the actions sent to TrainingAudioViewModel through onAction; the fragment sends Start
 * and CreateMediaBrowser when its view is created and Pause when it is destroyed. The objects
 * carry no data, while the data classes carry identifiers, day ids, lesson flags or navigation
 * arguments.
 */
package com.quararo.train.training_audio

import com.velvevia.library.core.base.Action
import com.library.data.model.Day
import com.library.data.model.Module
import trainingaudio.ModuleStateArgs

sealed class TrainingAudioIntent : Action() {
    object Start : TrainingAudioIntent()
    data class AddFavorite(val dayId: Long, val contentIdentifier: String) : TrainingAudioIntent()
    data class RemoveTrainingEvent(
        val contentIdentifier: String,
        val isLesson: Boolean
    ) : TrainingAudioIntent()

    data class RemoveFavorite(val dayId: Long, val contentIdentifier: String) : TrainingAudioIntent()

    data class CompleteTraining(
        val contentIdentifier: String,
        val isLesson: Boolean
    ) : TrainingAudioIntent()

    /**
     * nextTraining may be null, while module is always present.
     */
    data class InAppReviewComplete(val nextTraining: Day?, val module: Module) : TrainingAudioIntent()
    object Stop : TrainingAudioIntent()
    object Pause : TrainingAudioIntent()
    object Resume : TrainingAudioIntent()
    object Close : TrainingAudioIntent()
    data class CreateMediaBrowser(val trainingAudioArgs: ModuleStateArgs) : TrainingAudioIntent()

}
