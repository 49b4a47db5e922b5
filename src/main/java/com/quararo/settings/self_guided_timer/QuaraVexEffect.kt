/*
 * Results sent to the timer screen: save finished, or default time with its trainings.
 */
package com.quararo.settings.self_guided_timer

import app.base.Effect
import app.model.Training

sealed class QuaraVexEffect : Effect() {

    object Saved : QuaraVexEffect()

    data class SelfGuidedTrainings(val defaultTime: Int, val trainings: List<Training>) : QuaraVexEffect()
}
