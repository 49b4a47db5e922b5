/*
 * Completes the current training on the view model, passing null as its argument.
 */
package app.train.navigation

import com.quararo.train.training_audio.TrainingAudioViewModel

class TrackTrainingCompleteContinuation(private val viewModel: TrainingAudioViewModel) {

    suspend operator fun invoke() =
        viewModel.completeTraining(null)
}
