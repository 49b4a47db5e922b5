package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.WorkoutEventEntity

/**
 * Runs the update adapter for one event; the id in the entity selects the row.
 */
internal class WorkoutEventUpdateLambda(
    private val owner: WorkoutEventDaoImpl,
    private val entity: WorkoutEventEntity,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        owner.updateAdapter.insert(connection, entity)
    }
}
