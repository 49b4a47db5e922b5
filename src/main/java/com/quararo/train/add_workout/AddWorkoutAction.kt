/*
 * Defines the inputs the add-workout view model accepts: a save request carrying the form's
 * values, trainings to resolve into days, and a plain reload.
 */
package com.quararo.train.add_workout

import app.model.WorkoutTraining
import com.velvevia.library.core.base.Action
import train.search.TrainingItem

sealed class AddWorkoutAction : Action() {

    data class VerifyFields(val workoutId: Long, val title: String, val trainings: List<TrainingItem>, val time: Long) :
        AddWorkoutAction()

    data class FetchDays(val trainings: List<WorkoutTraining>) : AddWorkoutAction()

    object Reload : AddWorkoutAction()

}
