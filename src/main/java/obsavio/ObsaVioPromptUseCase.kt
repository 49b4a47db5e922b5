package obsavio

import app.datastore.AppDataStore
import coroutines.IoDispatcher

/**
 * Holds the dispatcher and data store that the suspend helpers in this package read from.
 */
internal class ObsaVioPromptUseCase(
    val ioDispatcher: IoDispatcher,
    val appDataStore: AppDataStore
)
