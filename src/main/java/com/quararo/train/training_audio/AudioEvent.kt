/*
 * Events the view model emits to drive the playback button icon and the shown progress position.
 */
package com.quararo.train.training_audio

import com.velvevia.library.core.base.State

sealed class AudioEvent : State() {

    data class ButtonPlayback(val iconResId: Int) : AudioEvent()

    data class AudioProgress(val currentPosition: Int) : AudioEvent()
}
