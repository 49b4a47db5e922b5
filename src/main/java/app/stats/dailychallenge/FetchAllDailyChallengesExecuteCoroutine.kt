package app.stats.dailychallenge

import kotlinx.coroutines.withContext

/**
 * Fetches all daily challenge events on the use case's [FetchAllDailyChallengesUseCase.ioDispatcher].
 */
suspend fun FetchAllDailyChallengesUseCase.fetchAllDailyChallengesExecute() =
    withContext(ioDispatcher) { dailyChallengeEventDataSource.fetchAll() }
