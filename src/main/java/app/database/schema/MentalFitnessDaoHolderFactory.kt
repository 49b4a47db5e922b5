package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.MentalFitnessDao
import app.database.dao.MentalFitnessAnswerDaoImpl

/**
 * Builds the database's MentalFitnessDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class MentalFitnessDaoHolderFactory(private val db: RoomDatabase) : () -> MentalFitnessDao {
    /**
     * MentalFitnessDao is served by MentalFitnessAnswerDaoImpl, built anew on each call.
     */
    override fun invoke(): MentalFitnessDao = MentalFitnessAnswerDaoImpl(db)
}
