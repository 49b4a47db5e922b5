/*
 * States the workouts screen renders; the only one is a fetched list of workout items.
 */
package com.quararo.train.workouts

import app.workout.WorkoutItem
import com.velvevia.library.core.base.State

sealed class WorkoutsState : State() {
    data class WorkoutsFetched(val workouts: List<WorkoutItem>) : WorkoutsState()
}
