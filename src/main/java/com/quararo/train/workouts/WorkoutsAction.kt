/*
 * An effect that carries a workout and its next training, which may be null.
 */
package com.quararo.train.workouts

import app.model.Training
import app.model.Workout
import com.velvevia.library.core.base.Effect

sealed class WorkoutsAction : Effect() {
    data class NextWorkout(val workout: Workout, val nextTraining: Training?) : WorkoutsAction()
}
