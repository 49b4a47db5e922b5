/*
 * Runs the workout training DAO's insertion adapter for one entity on a connection, so it can be
 * passed where a function of a connection is expected.
 */
package app.database.dao

import app.data.entity.WorkoutTrainingEntity

internal class WorkoutTrainingInsertLambda(
    private val owner: WorkoutTrainingDaoImpl,
    private val entity: WorkoutTrainingEntity,
) : Function1<SqliteConnection, Unit> {
    override fun invoke(connection: SqliteConnection) {
        owner.__insertionAdapterOfWorkoutTrainingEntity.insert(connection, entity)
    }
}
