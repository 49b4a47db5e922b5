/*
 * Receives the completion of the in-app review flow, whether it succeeded or not, and sends
 * InAppReviewComplete to the fragment's view model with the next day and module given at
 * construction.
 */
package app.train.navigation

import com.quararo.train.training_audio.TrainingAudioFragment
import com.quararo.train.training_audio.TrainingAudioIntent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.library.data.model.Day
import com.library.data.model.Module

class ReviewInfoCompleteListener(
    private val fragment: TrainingAudioFragment,
    private val day: Day?,
    private val module: Module,
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        fragment.viewModel.onAction(TrainingAudioIntent.InAppReviewComplete(nextTraining = day, module = module))
    }
}
