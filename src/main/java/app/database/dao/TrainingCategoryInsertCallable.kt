/*
 * Write block for TrainingCategoryDaoImpl: inserts one category link through the dao's adapter
 * using insert rather than insertAndReturnId, so no row id comes back.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingCategoryEntity

class TrainingCategoryInsertCallable(private val dao: TrainingCategoryDaoImpl,
        private val entity: TrainingCategoryEntity) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        dao.__insertAdapterOfTrainingCategoryEntity.insert(connection, entity)
    }
}
