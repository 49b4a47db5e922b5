/*
 * Binds a connection to the DAO's loadTrainings, so it can be called with just the relation map.
 */
package app.database.dao

internal class RelationMapLambda(
    private val dao: ContentDaoImpl,
    private val connection: SqliteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.`loadTrainings`(connection, tmpMap)
    }
}
