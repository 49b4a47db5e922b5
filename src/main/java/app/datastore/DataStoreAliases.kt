package app.datastore

// Other names the tree uses for the two stores.
typealias AppDataStoreImpl = com.library.data.datastore.AppDataStoreImpl
typealias AppDataStoreImpl2 = com.library.data.datastore.AppDataStoreImpl
typealias AppDataStore2 = NotificationsDataStore
typealias NotificationDataStore = NotificationsDataStore
typealias AppDataStore2Impl = NotificationsDataStoreImpl
typealias NotificationDataStoreImpl = NotificationsDataStoreImpl
