package com.velvevia.feature.home.discount_offer

import com.revenuecat.purchases.Offering
import com.velvevia.library.core.base.State

/**
 * The discount offer screen's state, which holds the fetched RevenueCat offering.
 */
sealed class ObsaVioState : State() {
    data class ProductFetched(val offering: Offering) : ObsaVioState()
}
