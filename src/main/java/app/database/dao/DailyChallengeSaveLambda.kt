package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.DailyChallengeEntity

/**
 * Upserts a challenge through the insert adapter; the adapter's REPLACE makes a repeat id
 * overwrite.
 */
internal class DailyChallengeSaveLambda(
    private val owner: DailyChallengeDaoImpl,
    private val entity: DailyChallengeEntity,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        owner.insertAdapter.insert(connection, entity)
    }
}
