package com.velvevia.feature.onboarding.pay_wall

import com.revenuecat.purchases.Offering
import base.DailyChallengesUiEvent

sealed class PayWallState : DailyChallengesUiEvent() {
    /**
     * Holds the offering whose annual, monthly and lifetime packages feed the plan choices.
     */
    data class ProductFetched(val offering: Offering) : PayWallState()
}
