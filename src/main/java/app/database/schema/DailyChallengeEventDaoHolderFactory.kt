package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.DailyChallengeEventDao
import app.database.dao.DailyChallengeEventDaoImpl

/**
 * Builds the database's DailyChallengeEventDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class DailyChallengeEventDaoHolderFactory(private val db: RoomDatabase) : () -> DailyChallengeEventDao {
    /**
     * Each call builds a new DailyChallengeEventDaoImpl over the same database; nothing is cached
     * here.
     */
    override fun invoke(): DailyChallengeEventDao = DailyChallengeEventDaoImpl(db)
}
