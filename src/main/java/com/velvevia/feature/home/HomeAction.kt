/*
 * Defines the home screen's actions as Action subtypes: a refresh, three section loads, and a
 * challenge update whose value may be null.
 */
package com.velvevia.feature.home

import base.Action
import app.model.DailyChallenge

sealed class HomeAction : Action() {

    object Refresh : HomeAction()

    object LoadDailyChallenge: HomeAction()

    object LoadPodcasts: HomeAction()

    object LoadDailyQuote: HomeAction()

    data class UpdateDailyChallenge(val dailyChallenge: DailyChallenge?) : HomeAction()

}
