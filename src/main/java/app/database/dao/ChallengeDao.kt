/*
 * Room DAO for the daily_challenge table; Room generates the implementation from these
 * annotations.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.DailyChallengeEntity

@Dao
interface ChallengeDao {

    /**
     * LIMIT 1 returns at most one row, and null when no challenge exists for the day.
     */
    @Query("SELECT * FROM daily_challenge WHERE day_id = :dayId LIMIT 1")
    suspend fun getChallengeByDay(dayId: Long): DailyChallengeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChallenge(challenge: DailyChallengeEntity)

    @Query("SELECT * FROM daily_challenge")
    suspend fun getAllChallenges(): List<DailyChallengeEntity>

    @Query("SELECT * FROM daily_challenge WHERE challenge_id = :id LIMIT 1")
    suspend fun getChallengeById(id: String): DailyChallengeEntity?
}
