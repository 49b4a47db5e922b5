/*
 * Carries the app data store that disableGiftMode and updateSubscriptionStatus read, plus an IO
 * dispatcher.
 */
package obsavio

import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

class ObsaVioPromptUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val appDataStore: AppDataStore
)
