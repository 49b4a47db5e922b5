package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.LessonDao
import app.database.dao.LessonDaoImpl

/**
 * Builds the database's LessonDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class LessonDaoHolderFactory(private val db: RoomDatabase) : () -> LessonDao {
    /**
     * Each call builds a new LessonDaoImpl; nothing cached here.
     */
    override fun invoke(): LessonDao = LessonDaoImpl(db)
}
