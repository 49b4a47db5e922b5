/*
 * Combines daily challenges with their completion events, both read from the same app database.
 * fetchAll reads every challenge and looks up its event inside one Room transaction, so all of
 * those reads run as a single unit. The delete and insert methods each make a single direct call
 * to the event DAO, outside any transaction.
 */
package app.datasource

import androidx.room.withTransaction
import app.data.entity.DailyChallengeEventEntity
import app.model.DailyChallenge
import app.train.complete.Helpers.toConfig
import com.library.data.database.AppDatabase

class DailyChallengeEventDataSourceImpl(private val database: AppDatabase) : DailyChallengeEventDataSource {
    private val dailyChallengeEventDao = database.dailyChallengeEventDao()
    private val dailyChallengeDao = database.dailyChallengeDao()
    // A challenge counts as completed when an event exists for it
    override suspend fun fetchAll(): List<DailyChallenge> = database.withTransaction {
        // A null result from getAll becomes an empty list rather than an error.
        dailyChallengeDao.getAll()?.map { challenge ->
            val event = dailyChallengeEventDao.getAllByTrainingId(challenge.id)
            challenge.toConfig().copyWithCompleted(event != null)
        } ?: emptyList()
    }

    override suspend fun deleteByChallengeId(challengeId: String) {
        dailyChallengeEventDao.runForDailyChallenge(challengeId)
    }

    override suspend fun insertEvent(challengeId: String) {
        dailyChallengeEventDao.insertTraining(DailyChallengeEventEntity(id = 0, dailyChallengeId = challengeId))
    }
}
