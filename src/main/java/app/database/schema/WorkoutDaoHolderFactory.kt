package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.WorkoutDao
import app.database.dao.WorkoutDaoImpl

/**
 * Builds the database's WorkoutDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class WorkoutDaoHolderFactory(private val db: RoomDatabase) : () -> WorkoutDao {
    /**
     * Each call builds a new WorkoutDaoImpl; nothing cached here.
     */
    override fun invoke(): WorkoutDao = WorkoutDaoImpl(db)
}
