/*
 * Loads the stored daily challenge notification settings on the repository's IO dispatcher and
 * publishes them to the view model as a new state. Failures are only logged.
 */
package com.quararo.settings.notifications

import logging.AppLogger
import app.notifications.FetchDailyChallengeSettingsCoroutine
import kotlinx.coroutines.withContext

class FetchDailyChallengeSettingsAction(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        try {
            val useCase = viewModel.repository
            val useCaseResponse = withContext(
                useCase.ioDispatcher,
                FetchDailyChallengeSettingsCoroutine(useCase)
            )
            // setState runs back in the caller's context after withContext returns. On any
            // exception nothing is published and the previous state stays.
            viewModel.setState(NotificationSettings.DailyChallengeNotificationSettings(useCaseResponse))
        } catch (e: Exception) {
            AppLogger.error("Error fetching daily challenge notification settings")
        }
    }
}
