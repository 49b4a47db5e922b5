package com.velvevia.feature.home.discount_offer

import e3.Action

/**
 * Actions the discount offer screen sends to its view model; each is handled in
 * ObsaVioPromptViewModel.handleAction.
 */
sealed class ObsaVioAction : Action() {
    object LoadOfferings : ObsaVioAction()
    data class UpdateSubscriptionStatus(val status: Boolean) : ObsaVioAction()
    data class TrackAnalyticEvent(val name: String) : ObsaVioAction()
}
