/*
 * Turns the discount offer screen's actions into work: it loads offerings through the RevenueCat
 * Purchases singleton, updates subscription and gift-mode status through the use case, and tracks
 * analytics events. Loading and updating both post PayWallActionSuccess before they start. The
 * status update posts PayWallActionError when it ends, whatever the outcome. Offerings come back
 * through callback objects that hold this view model, and a successful update ends with an effect
 * sent through sendEffect.
 */
package com.velvevia.feature.home.discount_offer

import app.train.moduleview.OfferingsCallback
import obsavio.ObsaVioPromptUseCase
import obsavio.OfferingsErrorHandler
import obsavio.disableGiftMode
import obsavio.updateSubscriptionStatus
import androidx.lifecycle.viewModelScope
import com.velvevia.feature.home.discount_offer.ObsaVioAction.LoadOfferings
import com.velvevia.feature.home.discount_offer.ObsaVioAction.TrackAnalyticEvent
import com.velvevia.feature.home.discount_offer.ObsaVioAction.UpdateSubscriptionStatus
import com.velvevia.feature.home.discount_offer.ObsaVioEffect.MessageEffect
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import e3.PayWallAction.PayWallActionError
import e3.PayWallAction.PayWallActionSuccess
import e3.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.analytics.AnalyticsTracker

class ObsaVioPromptViewModel(
    internal val repository: ObsaVioPromptUseCase,
    private val analyticsManager: AnalyticsTracker
) : ViewModelBase<ObsaVioAction>() {

    /**
     * The when has one branch for each ObsaVioAction subtype, so adding a subtype requires a
     * new branch here.
     */
    override fun onAction(action: ObsaVioAction) {
        when (action) {
            is LoadOfferings -> {
                postAction(PayWallActionSuccess)
                // The call returns at once. The offerings or an error arrive later in
                // OfferingsCallback or OfferingsErrorHandler, both of which receive this view
                // model.
                Purchases.sharedInstance.getOfferingsWith(
                    OfferingsErrorHandler(this),
                    OfferingsCallback(this, 1)
                )
            }

            is UpdateSubscriptionStatus -> viewModelScope.launch {
                try {
                    postAction(PayWallActionSuccess)
                    // The two calls run one after the other, each on the use case's dispatcher. If
                    // the status update throws, disableGiftMode is skipped and control goes
                    // straight to the catch.
                    withContext(repository.ioDispatcher) {
                        updateSubscriptionStatus(repository, action.status)
                    }
                    withContext(repository.ioDispatcher) {
                        disableGiftMode(repository)
                    }
                    // Leaving for home happens only when both repository calls succeed; a failure
                    // is logged and the screen stays open.
                    sendEffect(MessageEffect.SubscriptionUpdatedEffect)
                } catch (e: Exception) {
                    AppLogger.info("Error updating subscription/gift-mode status")
                } finally {
                    // Runs after success and after a caught exception alike, so the
                    // PayWallActionSuccess posted above is followed by this action in both cases.
                    postAction(PayWallActionError)
                }

            }
            is TrackAnalyticEvent -> {
                // Only the event name is passed; the second argument is always null here.
                analyticsManager.trackEvent(action.name, null)
            }
        }
    }

}
