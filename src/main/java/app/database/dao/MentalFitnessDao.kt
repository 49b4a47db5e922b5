/*
 * Room DAO over the same questionnaire-answer table as MentalFitnessAnswerDao, with one extra
 * default method that forwards to getAllAnswers.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.MentalFitnessScoreEntity

@Dao
interface MentalFitnessDao {
    @Query("SELECT * FROM mental_fitness_questionnaire_answer")
    suspend fun getAllAnswers(): List<MentalFitnessScoreEntity>

    /** [getAllAnswers] under the name the stats use case calls it by. */
    suspend fun getAnswers(): List<MentalFitnessScoreEntity> = getAllAnswers()

    /**
     * REPLACE lets a batch overwrite answers whose key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(answers: ArrayList<MentalFitnessScoreEntity>)
}
