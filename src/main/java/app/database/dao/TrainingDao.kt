package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity

@Dao
interface TrainingDao {

    /**
     * Null when no training has this identifier.
     */
    @Query("SELECT * FROM training WHERE content_identifier = :identifier")
    suspend fun getTrainingByIdentifier(identifier: String): TrainingDetailsEntity?


    @Query("SELECT * FROM training WHERE day_id == :dayId")
    suspend fun getTrainingsByDayId(dayId: Long): TrainingDetailsEntity

    @Query("SELECT * FROM training WHERE training_category == :category")
    suspend fun getTrainingsByCategory(category: String): List<TrainingEntity>

    @Update
    suspend fun updateTraining(training: TrainingEntity)

    // Under the names the day data source calls them by.
    suspend fun getTrainingById(identifier: String): TrainingDetailsEntity? = getTrainingByIdentifier(identifier)

    suspend fun getTrainingByDayId(dayId: Long): TrainingDetailsEntity = getTrainingsByDayId(dayId)

    /**
     * Removes every training in the given category.
     */
    @Query("DELETE FROM training WHERE training_category = :category")
    suspend fun deleteTrainingsByCategory(category:String)

    /** [updateTraining] under the names the library data source and the content sync call it by. */
    suspend fun upsertTraining(training: TrainingEntity) = updateTraining(training)

    suspend fun insert(training: TrainingEntity) = updateTraining(training)

    /**
     * The title is matched as a substring: "run" matches "morning run". The pattern is
     * case-insensitive for ASCII only.
     */
    @Query("SELECT * FROM training \n" +
            "        WHERE content_title LIKE '%' || :title || '%' \n" +
            "        AND training_category = 'training' \n" +
            "        LIMIT :limit \n" +
            "        OFFSET :offset")
    suspend fun searchTrainings(
        title: String,
        limit: Int,
        offset: Int
    ): List<TrainingEntity>

    /**
     * The training row alone, or null when no training has this identifier.
     */
    @Query("SELECT * FROM training WHERE content_identifier = :identifier")
    suspend fun getTrainingEntity(identifier: String): TrainingEntity?
}
