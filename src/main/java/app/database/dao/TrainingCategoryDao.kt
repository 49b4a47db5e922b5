/*
 * Declares one Room insert into training_with_category that replaces a conflicting row;
 * TrainingCategoryDaoImpl supplies the body.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.data.entity.TrainingCategoryEntity

@Dao
interface TrainingCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrainingWithCategory(trainingWithCategory: TrainingCategoryEntity)
}
