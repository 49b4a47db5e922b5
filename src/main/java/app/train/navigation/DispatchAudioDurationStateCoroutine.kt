/*
 * Publishes a new audio duration to the view model's lazily created holder, switching to the main
 * thread so the holder is always written there.
 */
package app.train.navigation

import com.quararo.train.training_audio.AudioDurationEvent
import com.quararo.train.training_audio.TrainingAudioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DispatchAudioDurationStateCoroutine(
    viewModel: TrainingAudioViewModel,
    durationState: AudioDurationEvent.AudioDuration
) {
    withContext(Dispatchers.Main) {
        viewModel.audioTimeLazy.value.value = durationState
    }
}
