/*
 * Writes the daily challenge on or off status to the data store.
 */
package app.notifications

suspend fun NotificationsUseCase.saveDailyChallengeStatusCoroutine(status: Boolean) {
    notificationDataStore.saveDailyChallengeStatus(status)
}
