/*
 * Room DAO over daily_challenge_event: inserts replace rows that conflict, a lookup reads one
 * event by challenge id, and a delete works by daily challenge id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.DailyChallengeEventEntity

@Dao
interface DailyChallengeEventDao {
    /**
     * REPLACE removes a row whose key conflicts before inserting; the returned Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertTraining(item: DailyChallengeEventEntity): Long

    /**
     * Null when no row matches; if several match, Room returns the first.
     */
    @Query("SELECT * FROM daily_challenge_event WHERE challenge_id = :trainingId")
    suspend fun getAllByTrainingId(trainingId: String): DailyChallengeEventEntity?

    /**
     * Deletes the completion event of the challenge.
     */
    @Query("DELETE FROM daily_challenge_event WHERE daily_challenge_id = :dailyChallengeId")
    suspend fun runForDailyChallenge(dailyChallengeId: String)
}
