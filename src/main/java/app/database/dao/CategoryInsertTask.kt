/*
 * Connection task for insertItem that writes one category through the owner DAO's insert adapter,
 * so it uses that adapter's INSERT OR REPLACE statement.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.CategoryEntity

internal class CategoryInsertTask(
  private val `owner`: CategoryDaoImpl,
  private val category: CategoryEntity,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    `owner`.__insertAdapterOfCategoryEntity.insert(_connection, category)
  }
}
