/*
 * Reads three daily-challenge values from the notification store one after another and wraps them
 * in a single DailyChallengeNotification.
 */
package app.train.navigation

import app.model.DailyChallengeNotification

suspend fun fetchDailyChallengeNotificationSettingsCoroutine(
    createViewModel: TrainingAudioUseCase
) : DailyChallengeNotification {
    val notificationHour = createViewModel.notificationDataStore.getDailyChallengeTime()
    val notificationEnabled = createViewModel.notificationDataStore.getDailyChallengeStatus()
    val notificationDescription = createViewModel.notificationDataStore.getDailyChallengeDescription()
    // The values go in the constructor's positional order: time, status, then description.
    return DailyChallengeNotification(notificationHour, notificationEnabled, notificationDescription)
}
