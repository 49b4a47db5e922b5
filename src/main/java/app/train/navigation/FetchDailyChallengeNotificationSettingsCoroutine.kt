package app.train.navigation

import app.model.DailyChallengeNotification

suspend fun fetchDailyChallengeNotificationSettingsCoroutine(
    createViewModel: TrainingAudioUseCase
) : DailyChallengeNotification {
    // Three separate reads, so the settings need not come from one consistent snapshot if written
    // meanwhile.
    val notificationHour = createViewModel.notificationDataStore.fetchReminderHour()
    val notificationEnabled = createViewModel.notificationDataStore.fetchReminderEnabled()
    val notificationDescription = createViewModel.notificationDataStore.fetchReminderDescription()
    return DailyChallengeNotification(notificationHour, notificationEnabled, notificationDescription)
}
