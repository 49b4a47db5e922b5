/*
 * State subtype that carries an audio duration already formatted as text.
 */
package com.quararo.train.training_audio

import com.velvevia.library.core.base.State

sealed class AudioTimerEvent : State() {
    data class AudioTimer(
        val audioDuration: String
    ) : AudioTimerEvent()
}
