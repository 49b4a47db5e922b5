/*
 * Adapts _collectionTrainingDetails to a one-argument function, so chunked fetching can pass each
 * part of the day-id map with the stored connection.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingDetailsEntity

internal class TrainingRelationLambda(
    private val dao: DayRelationDao,
    private val connection: SQLiteConnection,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = dao._collectionTrainingDetails(
        connection, p1 as LongSparseArray<TrainingDetailsEntity?>
    )
}
