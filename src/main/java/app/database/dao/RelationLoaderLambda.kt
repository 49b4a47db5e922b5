/*
 * Binds a connection to the DAO's loadDailyChallenges, so it can be called with only the relation
 * map.
 */
package app.database.dao

internal class RelationLoaderLambda(
    private val dao: ContentDaoImpl,
    private val connection: SqliteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.`loadDailyChallenges`(connection, tmpMap)
    }
}
