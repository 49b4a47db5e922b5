/*
 * Saves the meditation notification time through the repository on its ioDispatcher. Any Exception
 * is logged and not rethrown, so callers see no failure.
 */
package app.notifications

import logging.AppLogger
import com.quararo.settings.notifications.NotificationsViewModel
import kotlinx.coroutines.withContext

suspend fun NotificationsViewModel.saveMeditationNotificationSettingsCoroutine(time: Long) {
    val repository = this.repository

    try {
        withContext(repository.ioDispatcher) {
            repository.setMeditationTimeCoroutine(time)
        }
    } catch(e: Exception) {
        AppLogger.info("Error setting meditation notification settings")
    }
}
