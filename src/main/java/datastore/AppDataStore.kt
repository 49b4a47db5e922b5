package datastore

// The notifications store under the name NotificationsUseCase imports.
typealias AppDataStore = app.datastore.NotificationsDataStore
