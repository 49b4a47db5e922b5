package com.quararo.train.training_audio

import base.DailyChallengesUiEvent

/**
 * Carries the audio length as a raw integer; the unit is set by whoever emits it.
 */
sealed class AudioDurationEvent : DailyChallengesUiEvent() {
    data class AudioDuration(
        val audioDuration: Int
    ) : AudioDurationEvent()
}
