/*
 * Lists the actions the pay wall fragment sends to its view model: a no-op, named analytics
 * tracking, trial-flag tracking and subscription status updates.
 */
package com.velvevia.feature.onboarding.pay_wall

import com.velvevia.library.core.base.Action

sealed class PayWallEvent : Action() {

    object NoOpEvent : PayWallEvent()
    data class TrackAnalyticEvent(val name: String) : PayWallEvent()
    data class TrackFirebaseAnalyticEvent(val isFreeTrialActive: Boolean) : PayWallEvent()
    data class UpdateSubscriptionStatus(val status: Boolean) : PayWallEvent()

}
