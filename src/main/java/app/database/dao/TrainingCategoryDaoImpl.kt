/*
 * Implements TrainingCategoryDao: the insert runs through performSuspending as a writable
 * transaction, and its block, TrainingCategoryInsertCallable, reads the public adapter field to
 * write one row.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.TrainingCategoryEntity

public class TrainingCategoryDaoImpl(
    public val __db: RoomDatabase,
) : TrainingCategoryDao {
    public val __insertAdapterOfTrainingCategoryEntity: EntityInsertAdapter<TrainingCategoryEntity> =
        TrainingCategoryInsertAdapter()

    public override suspend fun insertTrainingWithCategory(trainingWithCategory: TrainingCategoryEntity): Unit = performSuspending(__db, false, true, TrainingCategoryInsertCallable(this, trainingWithCategory))
    private class TrainingCategoryInsertAdapter : EntityInsertAdapter<TrainingCategoryEntity>()
            {
        protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `training_with_category` (`category_id`,`training_id`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: TrainingCategoryEntity) {
            statement.bindText(1, entity.categoryId)
            statement.bindText(2, entity.trainingId)
        }
    }
}
