package app.database.dao

import androidx.sqlite.SQLiteConnection
/**
 * Delegates to loadFavorites with the caller's connection.
 */
internal class RelationKeyLoaderLambda(
    private val dao: ContentDaoImpl,
    private val connection: SQLiteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.`loadFavorites`(connection, tmpMap)
    }
}
