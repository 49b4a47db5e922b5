package com.quararo.train.workouts

import app.model.Workout
import base.DailyChallengesUiEvent

sealed class WorkoutsState : DailyChallengesUiEvent() {
    /**
     * A new fetch carries the full list of workouts each time it is sent.
     */
    data class WorkoutsFetched(val workouts: ArrayList<Workout>) : WorkoutsState()
}
