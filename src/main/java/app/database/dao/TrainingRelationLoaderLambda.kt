package app.database.dao

import androidx.sqlite.SQLiteConnection
/**
 * Hands the relation map to loadAttachments on the same connection, so the load runs inside the
 * caller's query.
 */
internal class TrainingRelationLoaderLambda(
    private val dao: ContentDaoImpl,
    private val connection: SQLiteConnection,
) : Function1<RelationMap<Any>, Unit> {
    override fun invoke(tmpMap: RelationMap<Any>) {
        dao.loadAttachments(connection, tmpMap)
    }
}
