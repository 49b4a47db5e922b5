/*
 * Reads the meditation reminder time and then its status from the data store, one after the other
 * on the caller's dispatcher, and wraps both in one value that a view model can run with
 * withContext.
 */
package app.notifications

import app.model.MeditationNotification
import kotlinx.coroutines.CoroutineScope

suspend fun NotificationsUseCase.fetchMeditationSettingsCoroutine(): MeditationNotification {
    val meditationTime = notificationDataStore.getMeditationTime()
    val meditationStatus = notificationDataStore.getMeditationStatus()
    return MeditationNotification(
        time = meditationTime,
        status = meditationStatus
    )
}

/** The read above as the block a view model hands to withContext. */
class FetchMeditationSettingsCoroutine(private val useCase: NotificationsUseCase) : suspend (CoroutineScope) -> MeditationNotification {
    override suspend fun invoke(scope: CoroutineScope) = useCase.fetchMeditationSettingsCoroutine()
}
