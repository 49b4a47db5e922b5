/*
 * Runs the workout event DAO's insert adapter on a connection and returns the new row id, for use
 * as a performSuspending block.
 */
package app.database.dao

import app.data.entity.WorkoutEventEntity

internal class WorkoutEventInsertLambda(
    private val owner: WorkoutEventDaoImpl,
    private val entity: WorkoutEventEntity,
) : Function1<SqliteConnection, Any?> {
    override fun invoke(connection: SqliteConnection): Any? = owner.insertAdapter.insertAndReturnId(connection, entity)
}
