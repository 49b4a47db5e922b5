/*
 * Effects the view model emits after an access check: play a given training's audio, or no audio.
 */
package com.quararo.train.search_training

import com.velvevia.library.core.base.Effect
import train.search.TrainingItem

sealed class SearchTrainingEffect : Effect() {
    sealed class AudioEffect : SearchTrainingEffect() {
        data class TrainingAudio(val item: TrainingItem) : AudioEffect()
        object NoAudio : AudioEffect()
    }
}
