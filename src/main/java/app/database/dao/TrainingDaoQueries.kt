/*
 * Room query interface for daily_challenge_event rows, where every trainingId argument filters on
 * the challenge_id column.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.DailyChallengeEventEntity

@Dao
interface TrainingDaoQueries {
    /**
     * REPLACE makes an insert that clashes on a unique key overwrite the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertTraining(item: DailyChallengeEventEntity)

    @Query("SELECT * FROM daily_challenge_event WHERE challenge_id = :trainingId")
    suspend fun getAllByTrainingId(trainingId: String):
            List<DailyChallengeEventEntity>

    /**
     * The newest row by date_completed wins; with no match, LIMIT 1 yields nothing and the result
     * is null.
     */
    @Query("SELECT * FROM daily_challenge_event WHERE challenge_id = :trainingId ORDER BY" +
            " date_completed DESC LIMIT 1")
    suspend fun getByTrainingId(trainingId: String): DailyChallengeEventEntity?
}
