package app.datastore

import androidx.datastore.preferences.core.Preferences

// Other names the tree uses for the two stores.
typealias AppDataStoreImpl = com.library.data.datastore.AppDataStoreImpl
/**
 * Both app-store names are one class; each notification pair likewise names one interface or
 * implementation.
 */
typealias AppDataStoreImpl2 = com.library.data.datastore.AppDataStoreImpl
typealias AppDataStore2 = NotificationsDataStore
typealias NotificationDataStore = NotificationsDataStore
typealias AppDataStore2Impl = NotificationsDataStoreImpl
typealias NotificationDataStoreImpl = NotificationsDataStoreImpl

/** A key itself, for the flows that read the app store's keys as `key.value`. */
internal val <T> Preferences.Key<T>.value: Preferences.Key<T>
    get() = this
