package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.TrainingCategoryDao
import app.database.dao.TrainingCategoryDaoImpl

/**
 * Builds the database's TrainingCategoryDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class TrainingCategoryDaoHolderFactory(private val db: RoomDatabase) : () -> TrainingCategoryDao {
    /**
     * Each call builds a new TrainingCategoryDaoImpl; only the holding lazy keeps one.
     */
    override fun invoke(): TrainingCategoryDao = TrainingCategoryDaoImpl(db)
}
