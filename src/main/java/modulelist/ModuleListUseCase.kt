/*
 * Loads the locally stored modules on the injected IO dispatcher and exposes the event source that
 * the view model uses for training progress.
 */
package modulelist

import com.library.data.model.Module
import kotlinx.coroutines.withContext
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import kotlinx.coroutines.CoroutineDispatcher

class ModuleListUseCase(
    val ioDispatcher: CoroutineDispatcher,
    private val moduleDataSource: LibraryDataSource,
    public val eventsDataSource: EventDataSource,
) {

    suspend fun fetchModules(): List<Module> = withContext(ioDispatcher) {
        moduleDataSource.fetchLocalModules()
    }
}
