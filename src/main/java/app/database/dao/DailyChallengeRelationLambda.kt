/*
 * Adapts _collectionDailyChallenge to a one-argument function for chunked fetching; each call
 * casts its argument to the day-id map and reuses the stored connection.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.DailyChallengeEntity

internal class DailyChallengeRelationLambda(
    private val dao: DayRelationDao,
    private val connection: SQLiteConnection,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = dao._collectionDailyChallenge(
        connection, p1 as LongSparseArray<DailyChallengeEntity?>
    )
}
