/*
 * Writes the meditation on or off status to the data store.
 */
package app.notifications

suspend fun NotificationsUseCase.saveMeditationStatusCoroutine(status: Boolean) {
    notificationDataStore.saveMeditationStatus(status)
}
