/*
 * Models home screen state as closed hierarchies: a four-step load progress, the next training,
 * and three boolean flags for gift mode and subscriptions.
 */
package com.velvevia.feature.home

import base.State
import com.library.data.model.Day

sealed class HomeState : State() {

    sealed class ProgressState : HomeState() {

        object IdleState : ProgressState()

        object LoadingState : ProgressState()

        object SuccessState : ProgressState()

        object ErrorState : ProgressState()
    }

    sealed class TrainingState : HomeState() {

        object NoTrainingState : TrainingState()

        object RestDayState : TrainingState()

        /**
         * Within TrainingState, only this variant carries data, the Day of the next training.
         */
        data class NextTraining(val day: Day) : TrainingState()
    }

    data class GiftModeStatus(val enabled: Boolean) : HomeState()

    data class SubscriptionStatus(val status: Boolean) : HomeState()

    data class ComplementarySubscriptionStatus(val status: Boolean) : HomeState()
}
