/*
 * Pages through trainings whose content_title contains a search text and whose training_category
 * is "training", mapping each row to a TrainingEntity. It binds four parameters in order and
 * resolves the seven column indexes by name. It then builds one entity per step() until the page
 * is exhausted, and use closes the statement on every exit.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingEntity
import app.model.TrainingCategory
import app.database.converters.TrainingCategoryConverter

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class TrainingSearchQuery(
    private val title: String,
    dao: TrainingDaoImpl,
    private val limit: Int,
    private val offset: Int,
) : Function1<SQLiteConnection, ArrayList<TrainingEntity>> {
    override fun invoke(connection: SQLiteConnection): ArrayList<TrainingEntity> {
        // SQLite puts the title between % signs, so any substring matches, and a % or _ inside the
        // title also acts as a wildcard; SQLite's LIKE ignores ASCII case by default.
        val _sql: String = "SELECT * FROM training \n        WHERE content_title LIKE '%' || ? || '%' \n        AND training_category = ? \n        LIMIT ? \n        OFFSET ?"
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // Bind title
            _stmt.bindText(_argIndex, title)
            _argIndex++

            // Bind category
            _stmt.bindText(_argIndex, "training")
            _argIndex++

            // Bind limit
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex++

            // Bind offset
            _stmt.bindLong(_argIndex, offset.toLong())

            // Indexes are looked up after binding but before the first step(), and a missing
            // column fails the call at once.
            val _columnIndexOfContentIdentifier: Int = getColumnIndexOrThrow(_stmt, "content_identifier")
            val _columnIndexOfAudiofileIdentifier: Int = getColumnIndexOrThrow(_stmt, "audiofile_identifier")
            val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "content_title")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _columnIndexOfTrainingCategory: Int = getColumnIndexOrThrow(_stmt, "training_category")
            val _columnIndexOfNextTrainingId: Int = getColumnIndexOrThrow(_stmt, "next_training_id")
            val _result: ArrayList<TrainingEntity> = ArrayList<TrainingEntity>()
            while (_stmt.step()) {
                val _item: TrainingEntity
                val _tmpContentIdentifier: String
                _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                val _tmpAudiofileIdentifier: String
                _tmpAudiofileIdentifier = _stmt.getText(_columnIndexOfAudiofileIdentifier)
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
                val _tmp: String?
                _tmp = _stmt.getText(_columnIndexOfTrainingCategory)
                val _tmp_1: TrainingCategory? = TrainingCategoryConverter.convert(_tmp)
                // A null from TrainingCategoryConverter aborts the page with IllegalStateException
                // and discards the entities already built.
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL.")
                } else {
                    _tmpTrainingCategory = _tmp_1
                }
                val _tmpNextTrainingId: String?
                if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
                    _tmpNextTrainingId = null
                } else {
                    _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
                }
                // Arguments are positional: content_identifier, audiofile_identifier,
                // content_title, duration, day_id, training_category, next_training_id.
                _item = TrainingEntity(_tmpContentIdentifier, _tmpAudiofileIdentifier,
                        _tmpContentTitle, _tmpDuration, _tmpDayId, _tmpTrainingCategory,
                        _tmpNextTrainingId)
                _result.add(_item)
            }
            _result
        }
    }
}
