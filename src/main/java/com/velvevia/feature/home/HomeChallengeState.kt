package com.velvevia.feature.home

import app.model.DailyChallenge
import com.velvevia.library.core.base.State

/** The daily challenge card's state: today's challenge, or null when there is none to show. */
sealed class HomeChallengeState : State() {
    /**
     * As a data class, two successes with equal challenges compare equal. A null challenge also
     * counts as success.
     */
    data class DailyChallengeFetchingSuccess(val challenge: DailyChallenge?) : HomeChallengeState()
}
