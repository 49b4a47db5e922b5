/*
 * Connection task that empties the category table in one statement; deleteAll runs it in a write
 * transaction.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

internal class CategoryDeleteAll() : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM category"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }
}
