/*
 * Binds a connection to the DAO's loadAttachments, so it can be called with only the relation map.
 */
package app.database.dao

internal class TrainingRelationLoaderLambda(
    private val dao: ContentDaoImpl,
    private val connection: SqliteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.loadAttachments(connection, tmpMap)
    }
}
