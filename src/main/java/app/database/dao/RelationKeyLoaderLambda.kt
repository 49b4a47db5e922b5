/*
 * Binds a connection to the DAO's loadFavorites, so it can be called with just the relation map.
 */
package app.database.dao

internal class RelationKeyLoaderLambda(
    private val dao: ContentDaoImpl,
    private val connection: SqliteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.`loadFavorites`(connection, tmpMap)
    }
}
