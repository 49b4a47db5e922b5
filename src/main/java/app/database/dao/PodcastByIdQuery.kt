/*
 * Looks up one podcast row by id for PodcastDaoImpl.findById and returns null when no row matches.
 * The id is bound before the column indexes are resolved, and a single step() decides between
 * building a PodcastEntity and returning null.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.PodcastEntity

@Suppress("UNCHECKED_CAST")
class PodcastByIdQuery(private val podcastId: Long) : Function1<SQLiteConnection, PodcastEntity?> {
    override fun invoke(connection: SQLiteConnection): PodcastEntity? {
        val _sql: String = "SELECT * FROM podcast WHERE id = ?"
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, podcastId)
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfGuestName: Int = getColumnIndexOrThrow(_stmt, "guest_name")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
            val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
            val _result: PodcastEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_cursorIndexOfId)
                val _tmpGuestName: String
                _tmpGuestName = _stmt.getText(_cursorIndexOfGuestName)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpLink: String
                _tmpLink = _stmt.getText(_cursorIndexOfLink)
                val _tmpImagePath: String
                _tmpImagePath = _stmt.getText(_cursorIndexOfImage)
                // The four text columns are read with getText and no isNull check, unlike the
                // nullable columns elsewhere in this package, so this mapping assumes those
                // columns hold non-null values.
                _result = PodcastEntity(
                    guestName = _tmpGuestName,
                    title = _tmpTitle,
                    link = _tmpLink,
                    image = _tmpImagePath,
                    id = _tmpId
                )
            } else {
                _result = null
            }
            _result
        }
    }
}
