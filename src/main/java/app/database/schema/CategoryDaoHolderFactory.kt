package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.CategoryDao
import app.database.dao.CategoryDaoImpl

/**
 * Builds the database's CategoryDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class CategoryDaoHolderFactory(private val db: RoomDatabase) : () -> CategoryDao {
    /**
     * Each call builds a new CategoryDaoImpl; nothing is cached here.
     */
    override fun invoke(): CategoryDao = CategoryDaoImpl(db)
}
