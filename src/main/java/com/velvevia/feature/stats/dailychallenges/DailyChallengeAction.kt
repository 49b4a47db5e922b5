/*
 * Requests to the daily challenges view model: load the whole list, or update one challenge.
 */
package com.velvevia.feature.stats.dailychallenges

import com.velvevia.library.core.base.Action
import app.model.DailyChallenge

sealed class DailyChallengeAction : Action() {
    object LoadAction : DailyChallengeAction()
    data class UpdateAction(val dailyChallenge: DailyChallenge) : DailyChallengeAction()
}
