/*
 * Runs the event DAO's insertion adapter on a connection and returns the new row id, typed Any?,
 * as a function of the connection.
 */
package app.database.dao

import app.data.entity.DailyChallengeEventEntity

internal class TrainingInsertLambda(
    private val owner: DailyChallengeEventDaoImpl,
    private val entity: DailyChallengeEventEntity,
) : Function1<SqliteConnection, Any?> {
    override fun invoke(connection: SqliteConnection): Any? = owner.insertionAdapter.insertAndReturnId(connection, entity)
}
