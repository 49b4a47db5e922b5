package com.velvevia.feature.onboarding.pay_wall

import com.revenuecat.purchases.Offering
import com.velvevia.library.core.base.State

sealed class PayWallState : State() {
    /**
     * Holds the offering whose annual, monthly and lifetime packages feed the plan choices.
     */
    data class ProductFetched(val offering: Offering) : PayWallState()
}
