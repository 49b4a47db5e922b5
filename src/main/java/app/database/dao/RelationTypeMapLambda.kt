/*
 * Binds a connection to the DAO's loadEventsByTraining, so it can be called with only the relation
 * map.
 */
package app.database.dao

internal class RelationTypeMapLambda(
    private val dao: ContentDaoImpl,
    private val connection: SqliteConnection,
) : Function1<RelationTypeMap, Unit> {
    override fun invoke(tmpMap: RelationTypeMap) {
        dao.`loadEventsByTraining`(connection, tmpMap)
    }
}
