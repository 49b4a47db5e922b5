package app.database.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.data.entity.FavoriteEntity

/**
 * Loader passed to recursiveFetchLongSparseArray so oversized favorite maps are fetched in chunks
 * on one connection.
 */
internal class FavoriteRelationLambda(
    private val dao: DayRelationDao,
    private val connection: SQLiteConnection,
) : Function1<Any?, Unit> {
    /**
     * Because of erasure, the cast checks only for LongSparseArray, so a wrong element type fails
     * later, when the map is read.
     */
    override fun invoke(p1: Any?): Unit = dao._collectionFavorite(
        connection, p1 as LongSparseArray<FavoriteEntity?>
    )
}
