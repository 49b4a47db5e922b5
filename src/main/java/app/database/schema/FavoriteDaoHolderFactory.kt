package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.FavoriteDao
import app.database.dao.FavoriteDaoImpl

/**
 * Builds the database's FavoriteDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class FavoriteDaoHolderFactory(private val db: RoomDatabase) : () -> FavoriteDao {
    /**
     * Each call builds a new FavoriteDaoImpl over the same database.
     */
    override fun invoke(): FavoriteDao = FavoriteDaoImpl(db)
}
