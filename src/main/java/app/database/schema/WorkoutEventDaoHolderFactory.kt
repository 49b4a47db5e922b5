package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.WorkoutEventDao
import app.database.dao.WorkoutEventDaoImpl

/**
 * Builds the database's WorkoutEventDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class WorkoutEventDaoHolderFactory(private val db: RoomDatabase) : () -> WorkoutEventDao {
    /**
     * Each call builds a new WorkoutEventDaoImpl over the same database.
     */
    override fun invoke(): WorkoutEventDao = WorkoutEventDaoImpl(db)
}
