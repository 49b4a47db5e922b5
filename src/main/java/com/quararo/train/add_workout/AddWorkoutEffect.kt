/*
 * Lists one-off results for the add-workout screen: a default time, dismissal, and field errors
 * whose message resources default to the title or trainings error string.
 */
package com.quararo.train.add_workout

import com.velvevia.R
import com.velvevia.library.core.base.Effect

sealed class AddWorkoutEffect : Effect() {

    data class DefaultWorkoutTime(val time: Long) : AddWorkoutEffect()

    object Dismissed : AddWorkoutEffect()

    sealed class ErrorMessage : AddWorkoutEffect() {

        data class Title(val errorResId: Int = R.string.workout_title_error) :
            AddWorkoutEffect.ErrorMessage()

        data class Trainings(val errorResId: Int = R.string.workout_trainings_error) :
            AddWorkoutEffect.ErrorMessage()

    }

}
