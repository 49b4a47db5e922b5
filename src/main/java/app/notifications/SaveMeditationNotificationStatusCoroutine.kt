/*
 * Saves the meditation notification on/off status through the repository on its ioDispatcher. Any
 * Exception from the write is logged at info level and not rethrown to the caller.
 */
package app.notifications

import logging.AppLogger
import com.quararo.settings.notifications.NotificationsViewModel
import kotlinx.coroutines.withContext

suspend fun NotificationsViewModel.saveMeditationNotificationStatusCoroutine(value: Boolean) {
    val repository = this.repository

    try {
        withContext(repository.ioDispatcher) {
            repository.run {
                saveMeditationStatusCoroutine(value)
            }
        }
    } catch(e: Exception) {
        AppLogger.info("Error setting meditation notification status")
    }
}
