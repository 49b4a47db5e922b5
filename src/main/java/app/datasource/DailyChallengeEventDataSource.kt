/*
 * Reads challenges with their completion state, and adds or removes their completion events.
 */
package app.datasource

import app.model.DailyChallenge

interface DailyChallengeEventDataSource {
    suspend fun fetchAll(): List<DailyChallenge>
    suspend fun deleteByChallengeId(challengeId: String)
    suspend fun insertEvent(challengeId: String)
}
