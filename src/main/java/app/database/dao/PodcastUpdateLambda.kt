/*
 * Wraps a podcast update as a function of the connection; the update adapter's handle runs it and
 * Unit is returned as the result.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.PodcastEntity

internal class PodcastUpdateLambda(
    private val dao: PodcastDaoImpl,
    private val podcast: PodcastEntity,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        dao.podcastUpdateAdapter.handle(p1 as SQLiteConnection, podcast)
        return Unit
    }
}
