/*
 * Write block that passes one TrainingEntity to the dao's insertionAdapter on the given connection
 * and returns nothing.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingEntity

class TrainingInsertCallable(private val dao: TrainingDaoImpl, private val training: TrainingEntity)
        : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        dao.insertionAdapter.insert(connection, training)
    }
}
