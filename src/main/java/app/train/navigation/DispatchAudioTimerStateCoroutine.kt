/*
 * Writes the latest timer state into the view model's lazily created holder, always from the main
 * thread, like the duration dispatcher.
 */
package app.train.navigation

import com.quararo.train.training_audio.AudioTimerEvent
import com.quararo.train.training_audio.TrainingAudioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DispatchAudioTimerStateCoroutine(
    viewModel: TrainingAudioViewModel,
    timerState: AudioTimerEvent.AudioTimer
) {
    withContext(Dispatchers.Main) {
        viewModel.audioTrainingLazy.value.value = timerState
    }
}
