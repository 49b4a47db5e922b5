package app.database.dao

import androidx.sqlite.SQLiteConnection
/**
 * Delegates to loadEventsByTraining with the caller's connection and type map.
 */
internal class RelationTypeMapLambda(
    private val dao: ContentDaoImpl,
    private val connection: SQLiteConnection,
) : Function1<RelationTypeMap, Unit> {
    override fun invoke(tmpMap: RelationTypeMap) {
        dao.`loadEventsByTraining`(connection, tmpMap)
    }
}
