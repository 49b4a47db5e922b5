/*
 * Fetches one challenge row by id and converts it with toConfig, and a missing row gives null.
 */
package app.datasource

import app.database.dao.ChallengeDao
import app.train.complete.Helpers.toConfig

class DailyChallengeDataSourceImpl(
    private val dailyChallengeDao: ChallengeDao
) : DailyChallengeDataSource {
    override suspend fun fetchById(id: String) =
        dailyChallengeDao.getById(id)?.let {
            it.toConfig()
        }
}
