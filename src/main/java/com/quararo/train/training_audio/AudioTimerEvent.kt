package com.quararo.train.training_audio

import base.DailyChallengesUiEvent

/**
 * Carries the playback time already formatted as a string, ready for display.
 */
sealed class AudioTimerEvent : DailyChallengesUiEvent() {
    data class AudioTimer(
        val audioDuration: String
    ) : AudioTimerEvent()
}
