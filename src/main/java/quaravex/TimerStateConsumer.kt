/*
 * Applies timer effects to the bottom sheet. A trainings effect fills the picker with each
 * training's duration and preselects the default, and a saved effect turns the picked label back
 * into a training and opens its audio. The saved branch reads the labels, list and picker that the
 * trainings branch set, so that branch must have run first.
 */
package quaravex

import com.quararo.settings.self_guided_timer.QuaraVexBottomSheetFragment
import com.quararo.settings.self_guided_timer.QuaraVexEffect
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import trainingaudio.ModuleStateArgs
import com.velvevia.library.core.base.Effect

class TimerStateConsumer(
    private val fragment: QuaraVexBottomSheetFragment,
) : (Effect) -> Unit {
    override fun invoke(event: Effect) {
        // Effects of any other type are ignored.
        if (event is QuaraVexEffect) {
            when (event) {
                is QuaraVexEffect.SelfGuidedTrainings -> {
                    fragment.timeLabels = event.trainings.map {
                        it.duration
                    }.toTypedArray()
                    fragment.trainingsList = event.trainings

                    // Picker indices run from 0 to size minus 1, one per label, so 5 trainings
                    // give the range 0 to 4.
                    fragment.binding!!.timePicker.maxValue = fragment.timeLabels.size - 1
                    fragment.binding!!.timePicker.displayedValues = fragment.timeLabels
                    // The default is matched by its string form, so a default of 10 selects the
                    // label "10".
                    fragment.binding!!.timePicker.value =
                        fragment.timeLabels.indexOf(event.defaultTime.toString())
                    fragment.binding!!.confirmButton.setOnClickListener {
                        fragment.save()
                    }
                }
                is QuaraVexEffect.Saved -> {
                    // first returns the earliest training with the picked duration and throws if
                    // none has it.
                    val audioId = fragment.trainingsList.first {
                        it.duration == fragment.timeLabels[fragment.binding!!.timePicker.value]
                    }.contentIdentifier
                    ModuleNavigator
                        .navigateToLink(
                            fragment = fragment,
                            directions = ModuleNavDirections.TrainingAudioLink(
                                ModuleStateArgs(audioId, isSelfGuided = true),
                            ),
                            navOptions = ModuleNavigator.forwardNavOptions,
                        )
                    fragment.dismiss()
                }
            }
        }
    }
}
