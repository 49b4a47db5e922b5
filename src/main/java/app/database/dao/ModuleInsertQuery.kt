/*
 * Upserts one module through the DAO's shared upsert adapter, on whatever connection the caller
 * invokes it with.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.ModuleEntity

internal class ModuleInsertQuery(
    private val dao: ContentDaoImpl,
    private val module_: ModuleEntity
) : Function1<SQLiteConnection, Unit> {
  public override fun invoke(connection: SQLiteConnection) {
    dao.__upsertAdapterOfModuleEntity.upsert(connection, module_)
  }
}
