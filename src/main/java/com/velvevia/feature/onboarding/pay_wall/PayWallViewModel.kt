/*
 * Drives the paywall screen by turning each PayWallEvent passed to onAction into one of three
 * things: loading the current RevenueCat offering into state, writing a new subscription status
 * and then disabling gift mode, or sending analytics events. Results reach the UI through methods
 * inherited from ViewModelBase. sendAction toggles the loading indicator, setState carries the
 * fetched offering, and sendEffect fires one-off dismiss and error effects.
 */
package com.velvevia.feature.onboarding.pay_wall

import app.analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect.DismissEffect.DismissEffectImpl
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl
import com.velvevia.library.core.base.Loading.PayWallActionError
import com.velvevia.library.core.base.Loading.PayWallActionSuccess
import com.velvevia.library.core.base.ViewModelBase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import app.paywall.ui.DisableGiftModeCoroutine
import app.paywall.ui.PayWallUseCase
import app.paywall.ui.UpdateSubscriptionStatusCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Two tracker instances are injected. analyticsManager gets whatever event name the screen sends,
 * while fbAnalyticsManager only ever gets the fixed purchase event names below.
 */
class PayWallViewModel (
    private val repository: PayWallUseCase,
    private val analyticsManager: AnalyticsTracker,
    private val fbAnalyticsManager: AnalyticsTracker,
)
    : ViewModelBase<PayWallEvent>()
{

    override fun onAction(action: PayWallEvent) {
        when (action) {
            is PayWallEvent.NoOpEvent -> {
                // Loading is shown before the asynchronous offerings request. Both its error
                // callback and its success callback send PayWallActionError, which hides it again.
                sendAction(PayWallActionSuccess)
                // Without offerings (or without a current one) the screen shows its error; the
                // plans stay hidden.
                Purchases.sharedInstance.getOfferingsWith(onError = { error ->
                    AppLogger.error("Error fetching offerings: $error")
                    sendAction(PayWallActionError)
                    sendEffect(DismissEffectImpl)
                }, onSuccess = { offerings ->
                    sendAction(PayWallActionError)
                    offerings.current?.let { setState(PayWallState.ProductFetched(it)) }
                        ?: sendEffect(DismissEffectImpl)
                })
            }

            is PayWallEvent.UpdateSubscriptionStatus -> {

                viewModelScope.launch {
                    try{
                        // Loading shows before the two writes; the finally block always hides
                        // it, whether the writes succeed or throw.
                        sendAction(PayWallActionSuccess)
                        // Each write runs on the repository's IO dispatcher, one after the other.
                        // The status write finishes before gift mode is disabled, and an exception
                        // from the first write skips the second.
                        withContext(repository.ioDispatcher) {
                            UpdateSubscriptionStatusCoroutine(repository, action.status)()
                        }
                        withContext(repository.ioDispatcher) {
                            DisableGiftModeCoroutine(repository)()
                        }
                        sendEffect(ShowErrorEffectImpl)
                    }catch (e:Exception){
                        // Failures are only logged and not rethrown, and no effect reaches the
                        // screen in that case.
                        AppLogger.info("Error updating subscription/gift-mode status")
                    }finally {

                        sendAction(PayWallActionError)
                    }

                }
            }

            is PayWallEvent.TrackAnalyticEvent -> {
                analyticsManager.trackEvent(action.name, null)
            }

            is PayWallEvent.TrackFirebaseAnalyticEvent -> {
                with(fbAnalyticsManager) {
                    // purchase_successful is sent for every purchase, followed by exactly one of
                    // the trial or paid events, so each call records two events.
                    trackEvent("purchase_successful", null)
                    if (action.isFreeTrialActive) {
                        trackEvent("free_trial_start", null)
                    } else {
                        trackEvent("paid_purchase_successful", null)
                    }
                }
            }
        }
    }

}
