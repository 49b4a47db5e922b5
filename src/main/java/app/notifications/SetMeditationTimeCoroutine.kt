/*
 * Stores the meditation time value in the data store unchanged.
 */
package app.notifications

suspend fun NotificationsUseCase.setMeditationTimeCoroutine(time: Long) {
    notificationDataStore.setMeditationTime(time)
}
