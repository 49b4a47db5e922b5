/*
 * Binds ContentDaoImpl.loadDays to one connection as a single-argument function over a map from
 * module id to day lists.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.DayDetailsEntity

internal class ModuleRelationLoader(
    private val dao: ContentDaoImpl,
    private val _connection: SQLiteConnection
) : Function1<LongSparseArray<List<DayDetailsEntity>>, Unit> {
  public override fun invoke(_tmpMap: LongSparseArray<List<DayDetailsEntity>>) {
    dao.loadDays(_connection, _tmpMap)
  }
}
