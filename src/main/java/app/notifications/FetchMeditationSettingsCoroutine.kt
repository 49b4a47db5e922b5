package app.notifications

import app.model.MeditationNotification

/**
 * Reads the meditation time and status one after another. This notification has no uuid.
 */
suspend fun NotificationsUseCase.fetchMeditationSettingsCoroutine(): MeditationNotification {
    val meditationTime = notificationDataStore.getMeditationTime()
    val meditationStatus = notificationDataStore.getMeditationStatus()
    return MeditationNotification(
        time = meditationTime,
        status = meditationStatus
    )
}
