/*
 * Actions for GrowHomeViewModel: load everything, or store one changed daily challenge.
 */
package com.velvevia.feature.stats.home

import app.base.ViewModelAction
import app.model.DailyChallenge

sealed class GrowHomeAction : ViewModelAction() {
    object LoadChallenges : GrowHomeAction()
    data class UpdateDailyChallenge(val dailyChallenge: DailyChallenge) : GrowHomeAction()
}
