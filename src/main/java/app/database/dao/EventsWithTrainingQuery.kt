/*
 * Loads up to three events that have a training_id, as the read-only block of
 * EventDaoImpl.getEventsWithTraining. It follows the same steps as AllEventsQuery: prepare,
 * resolve the five column indexes by name, step through rows building EventEntity objects, and let
 * use close the statement.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.EventEntity
import app.database.converters.DateConverter
import java.util.Date

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class EventsWithTrainingQuery : Function1<SQLiteConnection, ArrayList<EventEntity>> {
    override fun invoke(connection: SQLiteConnection): ArrayList<EventEntity> {
        // LIMIT 3 with no ORDER BY leaves the choice of rows to SQLite; fewer than three matches,
        // including none, simply yields a shorter list.
        val _sql: String = "SELECT * FROM event WHERE training_id IS NOT NULL LIMIT 3"
        return connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDateCompleted: Int = getColumnIndexOrThrow(_stmt, "date_completed")
            val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lesson_id")
            val _columnIndexOfTrainingId: Int = getColumnIndexOrThrow(_stmt, "training_id")
            val _columnIndexOfSelfGuidedId: Int = getColumnIndexOrThrow(_stmt, "self_guided_id")
            val _result: ArrayList<EventEntity> = ArrayList<EventEntity>()
            while (_stmt.step()) {
                val _item: EventEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDateCompleted: Date
                val _tmp: Long?
                if (_stmt.isNull(_columnIndexOfDateCompleted)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfDateCompleted)
                }
                val _tmp_1: Date? = DateConverter.fromTimestamp(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                } else {
                    _tmpDateCompleted = _tmp_1
                }
                val _tmpLessonId: String?
                if (_stmt.isNull(_columnIndexOfLessonId)) {
                    _tmpLessonId = null
                } else {
                    _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
                }
                // training_id is still read null-safely, even though the WHERE clause already
                // excludes NULL rows.
                val _tmpTrainingId: String?
                if (_stmt.isNull(_columnIndexOfTrainingId)) {
                    _tmpTrainingId = null
                } else {
                    _tmpTrainingId = _stmt.getText(_columnIndexOfTrainingId)
                }
                val _tmpSelfGuidedId: String?
                if (_stmt.isNull(_columnIndexOfSelfGuidedId)) {
                    _tmpSelfGuidedId = null
                } else {
                    _tmpSelfGuidedId = _stmt.getText(_columnIndexOfSelfGuidedId)
                }
                // Constructor arguments are positional and follow the column order id,
                // date_completed, lesson_id, training_id, self_guided_id, so reordering the
                // entity's parameters requires changing this call.
                _item = EventEntity(_tmpId, _tmpDateCompleted, _tmpLessonId, _tmpTrainingId,
                        _tmpSelfGuidedId)
                _result.add(_item)
            }
            _result
        }
    }
}
