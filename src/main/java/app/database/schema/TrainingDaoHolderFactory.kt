package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.TrainingDao
import app.database.dao.TrainingDaoImpl

/**
 * Builds the database's TrainingDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class TrainingDaoHolderFactory(private val db: RoomDatabase) : () -> TrainingDao {
    /**
     * Each call builds a new TrainingDaoImpl over the same database.
     */
    override fun invoke(): TrainingDao = TrainingDaoImpl(db)
}
