/*
 * Turns search-training effects into navigation. A missing-audio effect opens the pay wall link. A
 * training-audio effect opens the audio screen for the item, passing its contentIdentifier, 0L and
 * isLesson. Every navigation uses forwardNavOptions, and other effect types are ignored.
 */
package train.search

import trainingaudio.ModuleStateArgs
import com.quararo.train.search_training.SearchTrainingEffect
import com.quararo.train.search_training.SearchTrainingFragment
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import ui.UiEffect

class StateHandler(private val receiver: SearchTrainingFragment) :
    Function1<UiEffect, Unit> {
    override fun invoke(effect: UiEffect) {
        if (effect is SearchTrainingEffect) {
            // This when is an expression, so each new effect subtype must get a branch before this
            // compiles.
            return when (val audioEffect: SearchTrainingEffect = effect) {
                is SearchTrainingEffect.AudioEffect.NoAudio -> {
                    ModuleNavigator.navigateToLink(
                        receiver,
                        ModuleNavDirections.PayWallLink,
                        ModuleNavigator.forwardNavOptions
                    )
                }

                is SearchTrainingEffect.AudioEffect.TrainingAudio -> {
                    // Inside with, contentIdentifier and isLesson are read from the effect's item.
                    with(audioEffect.item) {
                        ModuleNavigator.navigateToLink(
                            receiver,
                            ModuleNavDirections.TrainingAudio(
                                ModuleStateArgs(
                                    contentIdentifier, 0L,
                                    isLesson
                                )
                            ),
                            ModuleNavigator.forwardNavOptions
                        )
                    }
                }
            }
        }
    }
}
