package com.velvevia.feature.stats.dailychallenges

import com.velvevia.library.core.base.ViewAction
import app.model.DailyChallenge

sealed class DailyChallengeAction : ViewAction() {
    object LoadAction : DailyChallengeAction()
    /**
     * Carries the challenge whose completion was toggled.
     */
    data class UpdateDailyChallenge(val dailyChallenge: DailyChallenge) : DailyChallengeAction()
}
