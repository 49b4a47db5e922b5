/*
 * Bundles the dispatcher for blocking work with the notifications data store.
 */
package app.notifications

import app.datastore.NotificationsDataStore
import kotlinx.coroutines.CoroutineDispatcher

class NotificationsUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val notificationDataStore: NotificationsDataStore
)
