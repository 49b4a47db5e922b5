package com.quararo.train.workouts

import app.model.Workout
import com.velvevia.library.core.base.State

sealed class WorkoutsState : State() {
    /**
     * A new fetch carries the full list of workouts each time it is sent.
     */
    data class WorkoutsFetched(val workouts: ArrayList<Workout>) : WorkoutsState()
}
