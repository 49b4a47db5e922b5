/*
 * Actions the workout menu view model handles, of which deleting a workout is the only one.
 */
package com.quararo.train.workout_menu

import app.model.Workout
import com.velvevia.library.core.base.Action

sealed class WorkoutMenuAction : Action() {
    data class DeleteWorkout(val workout: Workout) : WorkoutMenuAction()
}
