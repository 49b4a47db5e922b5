/*
 * Writes a challenge's completion to the data source on the use case's IO dispatcher, inserting an
 * event when completed and deleting by challenge id otherwise.
 */
package app.stats.dailychallenge

import com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.model.DailyChallenge

/**
 * Stores an event for a completed challenge or removes it otherwise; failures are only logged.
 */
suspend fun DailyChallengeViewModel.updateDailyChallengeViewModel(
    challenge: DailyChallenge
) {
    try {
        val useCase = fetchAllDailyChallengesUseCase
        withContext(useCase.ioDispatcher) {
            when (challenge.isCompleted) {
                true -> useCase.dailyChallengeEventDataSource.insertEvent(challenge.id)
                else -> useCase.dailyChallengeEventDataSource.deleteByChallengeId(challenge.id)
            }
        }
    } catch (unexpected: Exception) {
        // An Exception from either call stops here with only this log line, so the caller is not
        // told the update failed.
        AppLogger.i("Error updating daily challenge")
    }
}
