package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.WorkoutEventEntity

/**
 * Inserts one event and returns the row id from insertAndReturnId as an untyped value.
 */
internal class WorkoutEventInsertLambda(
    private val owner: WorkoutEventDaoImpl,
    private val entity: WorkoutEventEntity,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = owner.insertAdapter.insertAndReturnId(connection, entity)
}
