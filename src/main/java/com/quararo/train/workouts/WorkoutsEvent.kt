/*
 * Actions the workouts screen sends: start observing, dismiss, or check a workout before its
 * training starts.
 */
package com.quararo.train.workouts

import app.model.Workout
import com.velvevia.library.core.base.Action

sealed class WorkoutsEvent : Action() {
    object ObserveWorkouts : WorkoutsEvent()

    object DismissWorkouts: WorkoutsEvent()

    data class VerifyStartingTraining(val workout: Workout) : WorkoutsEvent()
}
