/*
 * Saves the daily challenge status on the use case's dispatcher through withContext; an exception
 * from the write is logged and not passed on to the caller.
 */
package app.notifications

import com.quararo.settings.notifications.NotificationsViewModel
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun NotificationsViewModel.saveDailyChallengeStatusViewModelCoroutine(status: Boolean) {
    try {
        repository.apply {
            withContext(ioDispatcher) {
                saveDailyChallengeStatusCoroutine(status)
            }
        }
    } catch (e: Exception) {
        AppLogger.info("Error setting daily challenge notification status")
    }
}
