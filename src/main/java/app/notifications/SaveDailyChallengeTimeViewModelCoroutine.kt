/*
 * Saves the daily challenge time in milliseconds on the use case's dispatcher; a failure is logged
 * and the suspend call still returns normally.
 */
package app.notifications

import com.quararo.settings.notifications.NotificationsViewModel
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun NotificationsViewModel.saveDailyChallengeTimeViewModelCoroutine(time: Long) {
    try {
        repository.apply {
            withContext(ioDispatcher) {
                setDailyChallengeTimeCoroutine(time)
            }
        }
    } catch (e: Exception) {
        AppLogger.info("Error setting daily challenge notification time")
    }
}
