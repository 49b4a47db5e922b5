/*
 * Declares the ways modules are read: some are plain calls, others suspend or stream updates
 * through a Flow.
 */
package app.datasource

import com.library.data.model.Module
import kotlinx.coroutines.flow.Flow

interface ModuleDataSource {

    fun getDays(): ArrayList<Module>

    fun getModule(id: Long): Module?

    fun getModulesFlow(): Flow<List<Module>>

    suspend fun fetchLocalModules(): Module?
}
