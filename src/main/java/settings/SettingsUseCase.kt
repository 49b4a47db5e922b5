package settings

import android.content.Context
import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the settings screen reads and changes: the stored subscription flag and the downloaded
 * training audio in the app's files directory.
 */
class SettingsUseCase(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val appDataStore: AppDataStore
)
