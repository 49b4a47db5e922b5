/*
 * Holds the IO dispatcher and app data store used by splash code.
 */
package app.splash

import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

class SplashUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val appDataStore: AppDataStore,
)
