/*
 * Deletes all rows of the module table on the connection it is given; the finally block closes the
 * statement even when step throws.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class DeleteAllModulesQuery() : Function1<SQLiteConnection, Unit> {
  public override fun invoke(connection: SQLiteConnection) {
    val sql: String = "DELETE FROM module"
    val stmt: SQLiteStatement = connection.prepare(sql)
    try {
      stmt.step()
    } finally {
      stmt.close()
    }
  }
}
