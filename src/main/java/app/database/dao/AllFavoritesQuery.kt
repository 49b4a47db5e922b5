/*
 * Reads every row of the favorite table into a list of FavoriteEntity, taking id and day_id by
 * column name. FavoriteDaoImpl.getAllFavorites runs it read-only, and the statement is closed in
 * finally whether reading succeeds or throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.FavoriteEntity

internal class AllFavoritesQuery : Function1<SQLiteConnection, List<FavoriteEntity>> {
    override operator fun invoke(_connection: SQLiteConnection): List<FavoriteEntity> {
        val _sql: String = "SELECT * FROM favorite"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Looking the indexes up once by name keeps the loop independent of column order, and
            // a missing column throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _result: MutableList<FavoriteEntity> = mutableListOf<FavoriteEntity>()
            while (_stmt.step()) {
                val _item: FavoriteEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDayId: Long
                _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                _item = FavoriteEntity(_tmpId, _tmpDayId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
