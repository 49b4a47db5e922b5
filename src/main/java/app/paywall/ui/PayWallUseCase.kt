package app.paywall.ui

import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dispatcher and data store that the pay wall's stores run on (the same shape as the
 * discount prompt's ObsaVioPromptUseCase).
 */
class PayWallUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val appDataStore: AppDataStore
)
