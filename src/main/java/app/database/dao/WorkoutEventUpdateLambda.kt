/*
 * Hands the entity to the workout event DAO's update adapter on a connection, for use as a
 * performSuspending block.
 */
package app.database.dao

import app.data.entity.WorkoutEventEntity

internal class WorkoutEventUpdateLambda(
    private val owner: WorkoutEventDaoImpl,
    private val entity: WorkoutEventEntity,
) : Function1<SqliteConnection, Unit> {
    override fun invoke(connection: SqliteConnection) {
        owner.updateAdapter.insert(connection, entity)
    }
}
