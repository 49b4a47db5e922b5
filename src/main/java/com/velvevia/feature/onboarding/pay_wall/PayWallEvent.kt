package com.velvevia.feature.onboarding.pay_wall

import base.UiEvent

sealed class PayWallEvent : UiEvent() {

    /**
     * Carries no data, so a single shared instance serves every send.
     */
    object NoOpEvent : PayWallEvent()
    data class TrackAnalyticEvent(val name: String) : PayWallEvent()
    data class TrackFirebaseAnalyticEvent(val isFreeTrialActive: Boolean) : PayWallEvent()
    /**
     * True when the "pro2" entitlement is active.
     */
    data class UpdateSubscriptionStatus(val status: Boolean) : PayWallEvent()

}
