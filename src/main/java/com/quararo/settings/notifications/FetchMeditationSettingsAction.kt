/*
 * Reads the stored meditation notification settings on the repository's IO dispatcher, away from
 * the caller's dispatcher, and hands the result to the view model as a
 * MeditationNotificationSettings state.
 */
package com.quararo.settings.notifications

import logging.AppLogger
import app.notifications.FetchMeditationSettingsCoroutine
import kotlinx.coroutines.withContext

class FetchMeditationSettingsAction(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        try {
            val useCase = viewModel.repository
            val useCaseResponse = withContext(
                useCase.ioDispatcher,
                FetchMeditationSettingsCoroutine(useCase)
            )
            viewModel.setState(NotificationSettings.MeditationNotificationSettings(useCaseResponse))
        } catch (e: Exception) {
            // A failed read is logged without the exception, and the view model keeps its current
            // state.
            AppLogger.error("Error fetching meditation notification settings")
        }
    }
}
