/*
 * Deletes every favorite whose day_id equals the given day in one step of a prepared statement; a
 * day with no favorites deletes nothing and raises no error.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class FavoriteDeleteByDayTask(
    private val dayId: Long,
) : Function1<SQLiteConnection, Unit> {
    override operator fun invoke(_connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM favorite WHERE day_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, dayId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
