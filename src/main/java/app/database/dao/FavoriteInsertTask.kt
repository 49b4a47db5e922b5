/*
 * Connection task that inserts or replaces one favorite through FavoriteDaoImpl's insertion
 * adapter and returns the row id the adapter reports.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.FavoriteEntity

internal class FavoriteInsertTask(private val favoriteDao: FavoriteDaoImpl,
    private val favorite: FavoriteEntity) : Function1<SQLiteConnection, Long> {
    override operator fun invoke(_connection: SQLiteConnection): Long {
        return favoriteDao.insertionAdapter.insertAndReturnId(_connection, favorite)
    }
}
