/*
 * Wraps a DayRelationDao and a fixed connection as a function that forwards a training map to
 * loadFavorites on that connection.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingDetailsEntity

class DayRelationLoadLambda(
    private val relationLoader: DayRelationDao,
    private val connection: SQLiteConnection,
) : (LongSparseArray<TrainingDetailsEntity?>) -> Unit {
    override fun invoke(tmpMap: LongSparseArray<TrainingDetailsEntity?>) {
        relationLoader.loadFavorites(connection, tmpMap)
    }
}
