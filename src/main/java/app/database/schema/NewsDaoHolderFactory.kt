package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.NewsDao
import app.database.dao.NewsDaoImpl

/**
 * Builds the database's NewsDao on first use (AppDatabase_Impl holds it in a lazy). The news factory takes a second argument that selects nothing (always 0).
 */
internal class NewsDaoHolderFactory(private val db: RoomDatabase, @Suppress("UNUSED_PARAMETER") variant: Int) : () -> NewsDao {
    /**
     * variant is never read, so every value builds the same NewsDaoImpl over db.
     */
    override fun invoke(): NewsDao = NewsDaoImpl(db)
}
