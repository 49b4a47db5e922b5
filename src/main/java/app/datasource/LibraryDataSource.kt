/*
 * Contract for reading modules: as a list, as a flow, by local fetch, or by id.
 */
package app.datasource

import com.library.data.model.Module
import kotlinx.coroutines.flow.Flow

interface LibraryDataSource {
    fun getDays(): ArrayList<Module>

    fun getModulesFlow(): Flow<List<Module>>

    suspend fun fetchLocalModules(): List<Module>

    fun getModule(moduleId: Long): Module?
}
