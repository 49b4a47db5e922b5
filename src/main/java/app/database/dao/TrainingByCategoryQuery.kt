/*
 * Lists every training whose training_category column equals the given text, mapping each row to a
 * TrainingEntity in the order SQLite returns them. Column positions are looked up by name once.
 * Each step then converts one row, reading the nullable day_id and next_training_id only when
 * present and decoding the category with TypeConverters. No match gives an empty list, and the
 * statement is closed in finally.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.TrainingEntity
import app.database.converter.TypeConverters
import app.model.TrainingCategory

internal class TrainingByCategoryQuery(
    private val trainingCategory: String,
    trainingDao: TrainingDaoImpl,
) : Function1<SQLiteConnection, List<TrainingEntity>> {
    override operator fun invoke(_connection: SQLiteConnection): List<TrainingEntity> {
        val _sql: String =
            "SELECT * FROM training WHERE training_category == ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The argument is compared as text with the stored category, so it must be in the same
            // form the insert adapter writes, which is TrainingCategory.code.
            _stmt.bindText(_argIndex, trainingCategory)
            // Looking up indexes by name makes a missing column throw before any row is read, and
            // keeps the mapping right whatever order SELECT * yields.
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
            val _result: MutableList<TrainingEntity> = mutableListOf<TrainingEntity>()
            while (_stmt.step()) {
                val _item: TrainingEntity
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
                // A category text the converter maps to null makes error throw, so one such row
                // aborts the whole list rather than being skipped.
                _tmpTrainingCategory =
                    TypeConverters.toTrainingCategory(_stmt.getText(_columnIndexOfTrainingCategory))
                        ?: error("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL.")
                val _tmpNextTrainingId: String?
                if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
                    _tmpNextTrainingId = null
                } else {
                    _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
                }
                _item = TrainingEntity(_tmpContentIdentifier,
                    _tmpAudioFileIdentifier,
                    _tmpContentTitle,
                    _tmpDuration,
                    _tmpDayId,
                    _tmpTrainingCategory,
                    _tmpNextTrainingId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
