/*
 * Routes each notification-settings event from the screen either to a coroutine in viewModelScope
 * or, for analytics, to a direct tracker call. Saves go to top-level suspend helpers imported from
 * app.notifications. Loads go through one-shot action objects that are built around this view
 * model and invoked at once.
 */
package com.quararo.settings.notifications

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ViewModelBase
import app.notifications.NotificationsUseCase
import app.notifications.saveDailyChallengeStatusViewModelCoroutine
import app.notifications.saveDailyChallengeTimeViewModelCoroutine
import app.notifications.saveMeditationNotificationSettingsCoroutine
import app.notifications.saveMeditationNotificationStatusCoroutine
import kotlinx.coroutines.launch

class NotificationsViewModel(
    val repository: NotificationsUseCase,
    private val analyticsManager: AnalyticsTracker
) : ViewModelBase<NotificationsEvent>() {

    override fun onAction(action: NotificationsEvent) {
        when (action) {
            is NotificationsEvent.DismissEvent -> viewModelScope.launch {
                // Dismissing rereads only the meditation settings, not the daily challenge ones.
                fetchMeditationSettingsAction()
            }
            is NotificationsEvent.SaveMeditationNotificationSettings -> viewModelScope.launch { saveMeditationNotificationSettingsCoroutine(action.time) }
            is NotificationsEvent.SaveMeditationNotificationStatus -> viewModelScope.launch { saveMeditationNotificationStatusCoroutine(action.enable) }
            is NotificationsEvent.SaveDailyChallengeNotificationStatus -> viewModelScope.launch { saveDailyChallengeStatusViewModelCoroutine(action.enable) }
            is NotificationsEvent.SaveDailyChallengeNotificationTime -> viewModelScope.launch { saveDailyChallengeTimeViewModelCoroutine(action.time) }

            // Both fetches run in one coroutine, so the meditation settings are fetched only after
            // the daily challenge fetch returns.
            NotificationsEvent.LoadSettings -> viewModelScope.launch {
                fetchDailyChallengeSettingsAction()
                fetchMeditationSettingsAction()
            }
            is NotificationsEvent.TrackAnalyticsEvent -> analyticsManager.trackEvent(action.name, null)
        }
    }

    /**
     * Each call builds a fresh action object that holds this view model and invokes it, so nothing
     * is cached between calls.
     */
    private suspend fun fetchDailyChallengeSettingsAction() = FetchDailyChallengeSettingsAction(this)()

    private suspend fun fetchMeditationSettingsAction() = FetchMeditationSettingsAction(this)()
}
