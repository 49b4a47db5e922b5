/*
 * Saves the meditation time first, then marks meditation notifications as on.
 */
package intro

suspend fun setMeditationNotificationCoroutine(
    useCase: IntroUseCase, mindfulnessNotification: Long
) {
    useCase.notificationDataStore.setMeditationTime(mindfulnessNotification)
    useCase.notificationDataStore.saveMeditationStatus(true)
}
