package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.WorkoutTrainingEntity

/**
 * Inserts one workout training through the insertion adapter.
 */
internal class WorkoutTrainingInsertLambda(
    private val owner: WorkoutTrainingDaoImpl,
    private val entity: WorkoutTrainingEntity,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        owner.insertionAdapter.insert(connection, entity)
    }
}
