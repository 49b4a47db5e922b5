package app.notifications

import datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * ioDispatcher is the dispatcher callers use for data store work.
 */
class NotificationsUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val notificationDataStore: AppDataStore
)
