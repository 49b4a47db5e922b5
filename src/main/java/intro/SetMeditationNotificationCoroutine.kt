package intro

suspend fun setMeditationNotificationCoroutine(
    useCase: IntroUseCase, mindfulnessNotification: Long
) {
    // The time is stored before enabling, so the notification is never enabled without a stored
    // time.
    useCase.notificationDataStore.setMeditationNotificationTime(mindfulnessNotification)
    useCase.notificationDataStore.setMeditationNotificationEnabled(true)
}
