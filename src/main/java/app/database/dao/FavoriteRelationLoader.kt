/*
 * Wraps TrainingDaoImpl.loadFavoritesForDays as a function of one map, bound to a fixed
 * connection, so chunked fetching can call it once per chunk.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.FavoriteEntity

internal class FavoriteRelationLoader(private val trainingDao: TrainingDaoImpl,
    private val connection: SQLiteConnection) : Function1<LongSparseArray<FavoriteEntity?>, Unit> {
    override operator fun invoke(_tmpMap: LongSparseArray<FavoriteEntity?>) {
        trainingDao.loadFavoritesForDays(connection, _tmpMap)
    }
}
