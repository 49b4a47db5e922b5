/*
 * Stores podcast rows through Room, mixing blocking and suspending access. insert and getPodcast
 * run on the calling thread via performBlocking, while update and findById suspend via
 * performSuspending. Writes run writable in a transaction, and reads run read-only without one.
 * The insert adapter replaces a conflicting row, the update adapter rewrites a row matched by its
 * id, and insertOrUpdate forwards to the default body declared on PodcastDao.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.PodcastEntity

@Suppress("UNCHECKED_CAST")
public class PodcastDaoImpl(
    public val __db: RoomDatabase,
) : PodcastDao {
    private val __insertAdapterOfPodcastEntity: EntityInsertAdapter<PodcastEntity> =
        PodcastInsertAdapter()

    private val __updateAdapterOfPodcastEntity: EntityDeleteOrUpdateAdapter<PodcastEntity> =
        PodcastUpdateAdapter()

    public override suspend fun insertOrUpdate(podcast: PodcastEntity): Long = super<PodcastDao>.insertOrUpdate(podcast)

    /**
     * Blocks the caller until the write transaction finishes, then returns the row id reported for
     * the inserted row.
     */
    override fun insert(entity: PodcastEntity): Long {
        val _result: Long = performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPodcastEntity.insertAndReturnId(_connection, entity)
        }
        return _result
    }

    /**
     * Zero rows match when no podcast has the entity's id, and the row count from handle is not
     * returned to the caller.
     */
    public override suspend fun update(podcast: PodcastEntity) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfPodcastEntity.handle(_connection, podcast)
        }
    }

    public override suspend fun findById(id: Long): PodcastEntity? {
        val _functionResult: PodcastEntity? = performSuspending(__db, true, false, PodcastByIdQuery(id))
        return _functionResult
    }

    /**
     * Returns one podcast row, or null when the table is empty; with LIMIT 1 and no ORDER BY,
     * SQLite decides which row that is.
     */
    public override fun getPodcast(): PodcastEntity? {
        val _functionResult: PodcastEntity? = performBlocking(__db, true, false) { _connection ->

                val _sql: String = "SELECT * FROM podcast LIMIT 1"
                _connection.prepare(_sql).use { _stmt ->
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfGuestName: Int = getColumnIndexOrThrow(_stmt, "guest_name")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                    val _result: PodcastEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpGuestName: String
                        _tmpGuestName = _stmt.getText(_columnIndexOfGuestName)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpLink: String
                        _tmpLink = _stmt.getText(_columnIndexOfLink)
                        val _tmpImage: String
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                        // Positional arguments here follow the order guestName, title, link,
                        // image, id, which PodcastByIdQuery passes by name.
                        _result = PodcastEntity(_tmpGuestName, _tmpTitle, _tmpLink, _tmpImage, _tmpId)
                    } else {
                        _result = null
                    }
                    _result
                }

        }
        return _functionResult
    }

    private class PodcastInsertAdapter : EntityInsertAdapter<PodcastEntity>() {
        protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `podcast` (`id`,`guest_name`,`title`,`link`,`image`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: PodcastEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.guestName)
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.link)
            statement.bindText(5, entity.image)
        }
    }

    private class PodcastUpdateAdapter : EntityDeleteOrUpdateAdapter<PodcastEntity>() {
        protected override fun createQuery(): String =
                "UPDATE OR ABORT `podcast` SET `id` = ?,`guest_name` = ?,`title` = ?,`link` = ?,`image` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: PodcastEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.guestName)
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.link)
            statement.bindText(5, entity.image)
            statement.bindLong(6, entity.id)
        }
    }
}
