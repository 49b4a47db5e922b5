package app.notifications

import app.model.DailyChallengeNotification
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the time, status and description one after another from the data store. This runs on the caller's
 * dispatcher.
 */
suspend fun NotificationsUseCase.fetchDailyChallengeSettingsCoroutine(): DailyChallengeNotification {
    val dailyChallengeTime = notificationDataStore.getDailyChallengeTime()
    val dailyChallengeStatus = notificationDataStore.getDailyChallengeStatus()
    val dailyChallengeUUID = notificationDataStore.getDailyChallengeDescription()
    return DailyChallengeNotification(
        time = dailyChallengeTime,
        enabled = dailyChallengeStatus,
        description = dailyChallengeUUID
    )
}

/** The read above as the block a view model hands to withContext. */
class FetchDailyChallengeSettingsCoroutine(private val useCase: NotificationsUseCase) : suspend (CoroutineScope) -> DailyChallengeNotification {
    override suspend fun invoke(scope: CoroutineScope) = useCase.fetchDailyChallengeSettingsCoroutine()
}
