/*
 * State subtype that carries an audio duration as a whole number.
 */
package com.quararo.train.training_audio

import com.velvevia.library.core.base.State

sealed class AudioDurationEvent : State() {
    data class AudioDuration(
        val audioDuration: Int
    ) : AudioDurationEvent()
}
