package com.quararo.settings.notifications

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.velvevia.library.core.base.ViewModelBase
import app.notifications.NotificationsUseCase
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val repository: NotificationsUseCase,
    private val analyticsManager: AnalyticsTracker
) : ViewModelBase<NotificationsEvent>() {

    /**
     * Every event except analytics tracking runs in its own coroutine on viewModelScope, so work
     * is cancelled when the ViewModel is cleared and several saves can run at once.
     */
    override fun onAction(action: NotificationsEvent) {
        when (action) {
            is NotificationsEvent.DismissEvent -> viewModelScope.launch {
                fetchMeditationSettingsAction()
            }
            is NotificationsEvent.SaveMeditationTime -> viewModelScope.launch { saveMeditationNotificationSettingsCoroutine(action.time) }
            is NotificationsEvent.SaveMeditationStatus -> viewModelScope.launch { saveMeditationNotificationStatusCoroutine(action.enable) }
            is NotificationsEvent.SaveDailyChallengeStatus -> viewModelScope.launch { saveDailyChallengeStatusViewModelCoroutine(action.enable) }
            is NotificationsEvent.SaveDailyChallengeTime -> viewModelScope.launch { saveDailyChallengeTimeViewModelCoroutine(action.time) }

            NotificationsEvent.LoadSettings -> viewModelScope.launch {
                fetchDailyChallengeSettingsAction()
            }
            is NotificationsEvent.TrackAnalyticsEvent -> analyticsManager.trackEvent(action.name, null)
        }
    }
}
