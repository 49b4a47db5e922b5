package app.stats.dailychallenge

import app.datasource.DailyChallengeEventDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use case that reads and updates daily challenge events.
 *
 * @property ioDispatcher [CoroutineDispatcher] that will be used in coroutine context to execute [fetchAllDailyChallengesExecute].
 * @property dailyChallengeEventDataSource [DailyChallengeEventDataSource] to query and update the daily challenge events.
 */
class FetchAllDailyChallengesUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val dailyChallengeEventDataSource: DailyChallengeEventDataSource,
)
