/*
 * Contract for looking up one daily challenge by its id, or null.
 */
package app.datasource

import app.model.DailyChallenge

interface DailyChallengeDataSource {
    suspend fun fetchById(id: String): DailyChallenge?
}
