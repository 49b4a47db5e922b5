/*
 * Defines the one-shot effects the redirect screen emits. Navigation cases say where to go next,
 * and some carry arguments such as the paywall mode, the workout to add or the day to play.
 * Dismiss sits outside Navigation.
 */
package com.quararo.train.redirect_deeplink

import com.quararo.train.add_workout.AddWorkoutArgs
import com.velvevia.library.core.base.Effect
import com.library.data.model.Day

sealed class CallaRelEvent : Effect() {

    sealed class Navigation : CallaRelEvent() {

        object OpenHome : Navigation()

        object ShowInvalidLink : Navigation()

        object ShowLifetimePrompt : Navigation()

        object CloseScreen : Navigation()

        data class PayWall(
            val openedFromGiftMode: Boolean
        ) : Navigation()

        data class AddWorkout(
            val addWorkoutArgs: AddWorkoutArgs
        ) : Navigation()

        data class TrainingAudio(
            val day: Day,
            val isLesson: Boolean
        ) : Navigation()
    }

    object Dismiss : CallaRelEvent()
}
