/*
 * Sets the progress indicator's maximum from audio duration events and ignores all other states,
 * so progress values and duration share one unit.
 */
package app.train.navigation

import com.quararo.train.training_audio.AudioDurationEvent
import com.quararo.train.training_audio.TrainingAudioFragment
import com.velvevia.library.core.base.State

class SeekBarMaxBinder(private val fragment: TrainingAudioFragment) : (State) -> Unit {

    override fun invoke(event: State) {
        when (event) {
            is AudioDurationEvent.AudioDuration -> fragment.binding!!.progressIndicator.max = event.audioDuration
        }
    }
}
