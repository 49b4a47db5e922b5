package com.velvevia.feature.stats.home

import com.velvevia.library.core.base.Action
import app.model.DailyChallenge

/**
 * Actions accepted by GrowHomeViewModel.dispatch.
 */
sealed class GrowHomeAction : Action() {
    object LoadChallenges : GrowHomeAction()
    data class UpdateDailyChallenge(val dailyChallenge: DailyChallenge) : GrowHomeAction()
}
