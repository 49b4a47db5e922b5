/*
 * Bundles a LibraryDataSource with a SyncModulesAndNewsContinuation as one pair of read-only
 * properties.
 */
package app.model2

import O6.LibraryDataSource
import O6.SyncModulesAndNewsContinuation

class DataPair(
   val primary: LibraryDataSource,
   val secondary: SyncModulesAndNewsContinuation,
)
