/*
 * Runs the owning DAO's insert adapter for one entity on the given connection, so the upsert can
 * be handed to performSuspending as a block.
 */
package app.database.dao

import app.data.entity.DailyChallengeEntity

internal class DailyChallengeSaveLambda(
    private val owner: DailyChallengeDaoImpl,
    private val entity: DailyChallengeEntity,
) : Function1<SqliteConnection, Unit> {
    override fun invoke(connection: SqliteConnection) {
        owner.insertAdapter.insert(connection, entity)
    }
}
