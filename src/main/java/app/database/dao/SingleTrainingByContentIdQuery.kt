/*
 * Reads one training row by content_identifier into a TrainingEntity with no related rows, or
 * returns null when no row matches. Columns are located by name, and the nullable day_id and
 * next_training_id are checked with isNull before reading. The stored category text goes through
 * TypeConverters.toTrainingCategory. Only the first row stepped is used, and the statement is
 * closed in finally on every path.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.TrainingEntity
import app.database.converter.TypeConverters
import app.model.TrainingCategory

internal class SingleTrainingByContentIdQuery(
    private val contentIdentifier: String,
    trainingDao: TrainingDaoImpl,
) : Function1<SQLiteConnection, TrainingEntity?> {
    override operator fun invoke(_connection: SQLiteConnection): TrainingEntity? {
        val _sql: String = "SELECT * FROM training WHERE content_identifier == ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Parameter indexes start at 1, so the identifier fills the single ? of the query.
            _stmt.bindText(_argIndex, contentIdentifier)
            val _columnIndexOfContentIdentifier: Int =
                getColumnIndexOrThrow(_stmt, "content_identifier")
            val _columnIndexOfAudioFileIdentifier: Int =
                getColumnIndexOrThrow(_stmt, "audiofile_identifier")
            val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "content_title")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _columnIndexOfTrainingCategory: Int =
                getColumnIndexOrThrow(_stmt, "training_category")
            val _columnIndexOfNextTrainingId: Int =
                getColumnIndexOrThrow(_stmt, "next_training_id")
            val _result: TrainingEntity?
            if (_stmt.step()) {
                val _tmpContentIdentifier: String
                _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                val _tmpAudioFileIdentifier: String
                _tmpAudioFileIdentifier = _stmt.getText(_columnIndexOfAudioFileIdentifier)
                val _tmpContentTitle: String
                _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
                val _tmpDuration: String
                _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                val _tmpDayId: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmpDayId = null
                } else {
                    _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                }
                val _tmpTrainingCategory: TrainingCategory
                // If the converter returns null for the stored text, error throws
                // IllegalStateException and the whole lookup fails rather than returning a
                // training without a category.
                _tmpTrainingCategory =
                    TypeConverters.toTrainingCategory(_stmt.getText(_columnIndexOfTrainingCategory))
                        ?: error("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL.")
                val _tmpNextTrainingId: String?
                if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
                    _tmpNextTrainingId = null
                } else {
                    _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
                }
                _result = TrainingEntity(_tmpContentIdentifier,
                    _tmpAudioFileIdentifier,
                    _tmpContentTitle,
                    _tmpDuration,
                    _tmpDayId,
                    _tmpTrainingCategory,
                    _tmpNextTrainingId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
