package app.database.schema

import androidx.room.RoomDatabase
import app.database.dao.DailyChallengeDao
import app.database.dao.DailyChallengeDaoImpl

/**
 * Builds the database's DailyChallengeDao on first use (AppDatabase_Impl holds it in a lazy).
 */
internal class DailyChallengeDaoHolderFactory(private val db: RoomDatabase) : () -> DailyChallengeDao {
    /**
     * Each call builds a new DailyChallengeDaoImpl; only the holding lazy keeps one.
     */
    override fun invoke(): DailyChallengeDao = DailyChallengeDaoImpl(db)
}
