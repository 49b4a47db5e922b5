package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.WorkoutWithTrainingDao
import app.database.dao.WorkoutTrainingDaoImpl

/**
 * Builds the database's WorkoutWithTrainingDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class WorkoutWithTrainingDaoHolderFactory(private val db: RoomDatabase) : () -> WorkoutWithTrainingDao {
    /**
     * WorkoutWithTrainingDao is served by WorkoutTrainingDaoImpl, built anew on each call.
     */
    override fun invoke(): WorkoutWithTrainingDao = WorkoutTrainingDaoImpl(db)
}
