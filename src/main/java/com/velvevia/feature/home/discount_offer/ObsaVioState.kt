/*
 * The discount offer screen's single state, carrying the fetched RevenueCat offering.
 */
package com.velvevia.feature.home.discount_offer

import com.revenuecat.purchases.Offering
import e3.State

sealed class ObsaVioState : State() {
    data class ProductFetched(val offering: Offering) : ObsaVioState()
}
