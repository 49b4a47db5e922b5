package com.quararo.train.add_workout

import com.velvevia.library.core.base.Action
import model.Training

sealed class AddWorkoutAction : Action() {

    /**
     * time is in epoch milliseconds, taken from the fragment's calendar.
     */
    data class VerifyFields(val workoutId: Long, val title: String, val trainings: List<*>, val time: Long) :
        AddWorkoutAction()

    /**
     * Sent only when an existing workout is edited.
     */
    data class FetchDays(val trainings: List<Training>) : AddWorkoutAction()

    object Reload : AddWorkoutAction()

}
