/*
 * Loads the lesson of one day together with its events in two passes over the same statement. The
 * first pass collects the content_identifier of every matching row as keys of a map of empty event
 * lists. That map goes to LessonDaoImpl.attachEvents on the same connection. After a reset, the
 * first row is read again and paired with the list stored for its key. Returns null when the day
 * has no lesson.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.EventEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.LessonEntity
import androidx.collection.ArrayMap

internal class LessonByDayIdQuery(
    private val dayId: Long,
    private val lessonDao: LessonDaoImpl,
) : Function1<SQLiteConnection, LessonDetailsEntity?> {
    override operator fun invoke(_connection: SQLiteConnection): LessonDetailsEntity? {
        val _sql: String = "SELECT * FROM lesson WHERE day_id == ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, dayId)
            val _columnIndexOfContentIdentifier: Int =
                getColumnIndexOrThrow(_stmt, "content_identifier")
            val _columnIndexOfAudioFileIdentifier: Int =
                getColumnIndexOrThrow(_stmt, "audiofile_identifier")
            val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "content_title")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _collectionEvents: ArrayMap<String, MutableList<EventEntity>> =
                ArrayMap<String, MutableList<EventEntity>>()
            // Each identifier enters the map only once; rows beyond the first are scanned here for
            // keys but never returned.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfContentIdentifier)
                if (!_collectionEvents.containsKey(_tmpKey)) {
                    _collectionEvents.put(_tmpKey, ArrayList<EventEntity>())
                }
            }
            // reset rewinds the statement to before its first row and keeps the bound day id, so
            // the step below re-reads the first row.
            _stmt.reset()
            lessonDao.attachEvents(_connection, _collectionEvents)
            val _result: LessonDetailsEntity?
            if (_stmt.step()) {
                val _tmpContentIdentifier: String
                _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                val _tmpAudioFileIdentifier: String
                _tmpAudioFileIdentifier = _stmt.getText(_columnIndexOfAudioFileIdentifier)
                val _tmpContentTitle: String
                _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
                val _tmpDuration: String
                _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                val _tmpDayId: Long
                _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                val _tmpLesson: LessonEntity = LessonEntity(_tmpContentIdentifier,
                    _tmpAudioFileIdentifier, _tmpContentTitle, _tmpDuration, _tmpDayId)
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfContentIdentifier)
                // The first pass added this row's content_identifier, so getValue finds the key
                // that was put there before attachEvents ran.
                val _tmpEventsCollection: MutableList<EventEntity> =
                    _collectionEvents.getValue(_tmpKey_1)
                _result = LessonDetailsEntity(_tmpLesson, _tmpEventsCollection)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
