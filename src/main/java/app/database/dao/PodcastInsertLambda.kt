/*
 * Wraps a podcast insert as a function of the connection that returns the row id from the insert
 * adapter.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.PodcastEntity

internal class PodcastInsertLambda(
    private val dao: PodcastDaoImpl,
    private val podcast: PodcastEntity,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = dao.podcastInsertAdapter.insertAndReturnId(
        p1 as SQLiteConnection, podcast
    )
}
