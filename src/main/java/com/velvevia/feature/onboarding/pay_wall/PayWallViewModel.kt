package com.velvevia.feature.onboarding.pay_wall

import app.analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.workout.WorkoutClickHandler
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect.Navigation.ShowErrorEffectImpl
import com.velvevia.library.core.base.Loading.PayWallActionError
import com.velvevia.library.core.base.Loading.PayWallActionSuccess
import com.velvevia.library.core.base.ViewModelBase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import common.AppDataStoreImpl
import app.paywall.ui.DisableGiftModeCoroutine
import common.PayWallRepository
import app.paywall.ui.UpdateSubscriptionStatusCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Both trackers share one type; analyticsManager takes named events, fbAnalyticsManager only the
 * fixed purchase events below.
 */
class PayWallViewModel (
    private val repository: PayWallRepository,
    private val analyticsManager: AnalyticsTracker,
    private val fbAnalyticsManager: AnalyticsTracker,
)
    : ViewModelBase<PayWallEvent>()
{

    override fun onAction(action: PayWallEvent) {
        when (action) {
            is PayWallEvent.NoOpEvent -> {
                sendAction(PayWallActionSuccess)
                Purchases.sharedInstance.getOfferingsWith(AppDataStoreImpl(this), WorkoutClickHandler(this, 1))
            }

            is PayWallEvent.UpdateSubscriptionStatus -> {

                viewModelScope.launch {
                    try{
                        // Set to PayWallActionSuccess before the two writes; the finally block
                        // then always moves state to PayWallActionError, whether the writes
                        // succeed or throw.
                        sendAction(PayWallActionSuccess)
                        // Subscription status is written first, then gift mode is disabled, each
                        // on the repository's IO dispatcher; if the first throws, the second is
                        // skipped.
                        withContext<Unit>(
                            repository.ioDispatcher,
                            UpdateSubscriptionStatusCoroutine(repository, action.status),
                        )
                        withContext<Unit>(
                            repository.ioDispatcher,
                            DisableGiftModeCoroutine(repository)
                        )
                        // Only reached when both writes completed without throwing.
                        sendEffect(ShowErrorEffectImpl)
                    }catch (e:Exception){
                        // The exception is logged without its details and not rethrown, so no
                        // effect is sent on failure.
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
                    // purchase_successful is sent on every purchase, followed by exactly one of
                    // free_trial_start or paid_purchase_successful.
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
