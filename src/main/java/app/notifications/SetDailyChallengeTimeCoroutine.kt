/*
 * Stores the daily challenge time, in milliseconds, in the data store.
 */
package app.notifications

suspend fun NotificationsUseCase.setDailyChallengeTimeCoroutine(time: Long) {
    notificationDataStore.setDailyChallengeTime(time)
}
