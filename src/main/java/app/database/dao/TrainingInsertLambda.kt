package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.DailyChallengeEventEntity

/**
 * Inserts one event and returns its row id from insertAndReturnId.
 */
internal class TrainingInsertLambda(
    private val owner: DailyChallengeEventDaoImpl,
    private val entity: DailyChallengeEventEntity,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = owner.insertionAdapter.insertAndReturnId(connection, entity)
}
