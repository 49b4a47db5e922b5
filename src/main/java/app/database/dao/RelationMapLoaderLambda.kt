package app.database.dao

import androidx.sqlite.SQLiteConnection
/**
 * Delegates to loadLessons on the caller's connection.
 */
internal class RelationMapLoaderLambda(
    private val dao: ContentDaoImpl,
    private val connection: SQLiteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.`loadLessons`(connection, tmpMap)
    }
}
