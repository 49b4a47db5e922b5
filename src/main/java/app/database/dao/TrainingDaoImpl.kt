/*
 * Implements TrainingDao by running each query class, or an inline block, through
 * performSuspending on the given RoomDatabase. It also holds the two relation loaders that the
 * detail queries call on their own connection. Reads with relations run read-only in a
 * transaction, plain reads run read-only without one, and writes run on the writer in a
 * transaction. The loaders query favorite and event rows for a whole key map at once with an IN
 * list, and split maps of more than 999 keys into chunks.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.EventEntity
import app.data.entity.FavoriteEntity
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity
import app.database.converter.DateConverters
import java.util.Date

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "RemoveRedundantQualifierName"))
class TrainingDaoImpl(
    private val __db: RoomDatabase,
) : TrainingDao {
    /**
     * On a key or unique conflict, OR REPLACE deletes the conflicting row and inserts this one
     * instead of failing.
     */
    val insertionAdapter: EntityInsertAdapter<TrainingEntity> = object :
        EntityInsertAdapter<TrainingEntity>() {
        protected override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `training` (`content_identifier`,`audiofile_identifier`,`content_title`,`duration`,`day_id`,`training_category`,`next_training_id`) VALUES (?,?,?,?,?,?,?)"
        }

        protected override fun bind(
            statement: SQLiteStatement,
            entity: TrainingEntity,
        ) {
            // Bind indexes 1 to 7 follow the column list of the INSERT in order.
            statement.bindText(1, entity.contentIdentifier)
            statement.bindText(2, entity.audioFileIdentifier)
            statement.bindText(3, entity.contentTitle)
            statement.bindText(4, entity.duration)
            // Nullable fields are bound as SQL NULL explicitly, since bindLong and bindText need a
            // non-null value.
            if (entity.dayId == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, entity.dayId)
            }
            // The category is stored as its code text, which is the form the category queries
            // compare against and TypeConverters.toTrainingCategory is given when reading.
            statement.bindText(6, entity.trainingCategory.code)
            if (entity.nextTrainingId == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, entity.nextTrainingId)
            }
        }
    }

    /**
     * Arguments are passed as limit then offset, matching the query class constructor order.
     */
    public override suspend fun searchTrainings(
        title: String,
        limit: Int,
        offset: Int,
    ): List<TrainingEntity> = performSuspending(__db, true, false,
        TrainingSearchQuery(title, this, limit, offset))

    /**
     * Read-only but in a transaction, so the training row and the favorite and event queries it
     * triggers all read one consistent snapshot.
     */
    public override suspend fun getTrainingByIdentifier(contentIdentifier: String): TrainingDetailsEntity? = performSuspending(__db, true, true, TrainingByContentIdQuery(contentIdentifier, this))

    public override suspend fun getTrainingsByDayId(dayId: Long): TrainingDetailsEntity = performSuspending(__db, true, true, TrainingByDayIdQuery(dayId, this))

    public override suspend fun getTrainingsByCategory(trainingCategory: String): List<TrainingEntity> = performSuspending(__db, true, false, TrainingByCategoryQuery(trainingCategory, this))

    public override suspend fun updateTraining(training: TrainingEntity): Unit = performSuspending(__db, false, true, TrainingInsertCallable(this, training))

    public override suspend fun getTrainingEntity(contentIdentifier: String): TrainingEntity? = performSuspending(__db, true, false,
        SingleTrainingByContentIdQuery(contentIdentifier, this))

    // Fills each training's event list; maps above the bind-parameter limit are fetched in chunks.
    fun loadEventsForTrainings(_connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<EventEntity>>) {
        // An empty map means there are no parent rows, so no query is prepared.
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // recursiveFetchArrayMap calls this method again with sub-maps of at most 999 keys,
            // for example 999, 999 and 502 for 2,500 keys. The true argument means the value lists
            // are shared with the chunks and filled in place, so nothing is copied back.
            recursiveFetchArrayMap(_map, true) { loadEventsForTrainings(_connection, it) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`date_completed`,`lesson_id`,`training_id`,`self_guided_id` FROM `event` WHERE `training_id` IN (")
        val _inputSize: Int = _map.size
        // Adds one ? per key, so three keys give IN (?,?,?), bound at indexes 1 to 3 below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _columnIndexOfTrainingId: Int = getColumnIndex(_stmt, "training_id")
            // Without a training_id column, rows could not be matched to a map key, so the lists
            // stay as they are.
            if (_columnIndexOfTrainingId == -1) {
                return
            }
            // Fixed positions 0 to 4 match the explicit SELECT column list.
            val _tmpId: Int = 0
            val _tmpDateCompleted: Int = 1
            val _tmpLessonId: Int = 2
            val _tmpTrainingId: Int = 3
            val _tmpSelfGuidedId: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfTrainingId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfTrainingId)
                }
                // Events with no training_id, or with one not in the map, are skipped.
                if (_tmpKey == null) {
                    continue
                }
                val _collection: MutableList<EventEntity>? = _map.get(_tmpKey)
                if (_collection == null) {
                    continue
                }
                val _item_1: EventEntity
                val _tmpId_1: Long
                _tmpId_1 = _stmt.getLong(_tmpId)
                val _tmpDateCompleted_1: Date
                // date_completed is converted from its stored long; a NULL, or a value the
                // converter maps to null, makes error throw and stops the whole load.
                _tmpDateCompleted_1 = DateConverters.toDate(if
 (_stmt.isNull(_tmpDateCompleted)) null else _stmt.getLong(_tmpDateCompleted))
                    ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val _tmpLessonId_1: String?
                if (_stmt.isNull(_tmpLessonId)) {
                    _tmpLessonId_1 = null
                } else {
                    _tmpLessonId_1 = _stmt.getText(_tmpLessonId)
                }
                val _tmp: String?
                if (_stmt.isNull(_tmpTrainingId)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_tmpTrainingId)
                }
                val _tmpTrainingId_1: String?
                _tmpTrainingId_1 = _tmp
                val _tmp_1: String?
                if (_stmt.isNull(_tmpSelfGuidedId)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_tmpSelfGuidedId)
                }
                val _tmpSelfGuidedId_1: String?
                _tmpSelfGuidedId_1 = _tmp_1
                _item_1 = EventEntity(_tmpId_1, _tmpDateCompleted_1, _tmpLessonId_1, _tmpTrainingId_1,
                    _tmpSelfGuidedId_1)
                // Appending to the map's own list is what makes the events visible to the caller
                // that built the map.
                _collection.add(_item_1)
            }
        } finally {
            _stmt.close()
        }
    }

    // Replaces each day id's placeholder with its favorite, if one exists.
    fun loadFavoritesForDays(_connection: SQLiteConnection,
        _map: LongSparseArray<FavoriteEntity?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // false tells recursiveFetchLongSparseArray that values are replaced rather than
            // appended to, so each chunk's results are copied back into _map.
            // FavoriteRelationLoader calls this method once per chunk on the same connection.
            recursiveFetchLongSparseArray(_map, false, FavoriteRelationLoader(this, _connection))
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`day_id` FROM `favorite` WHERE `day_id` IN (")
        val _inputSize: Int = _map.size()
        // One placeholder per day id, bound below in key index order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _size: Int = _map.size()
        for (_i: Int in 0 until _size) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i))
            _argIndex++
        }
        try {
            val _columnIndexOfDayId: Int = getColumnIndex(_stmt, "day_id")
            if (_columnIndexOfDayId == -1) {
                return
            }
            val _tmpId: Int = 0
            val _tmpDayId: Int = 1
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_columnIndexOfDayId)
                // A day id outside the map is ignored; rows for the same day overwrite each other,
                // so the last row read wins.
                if (!_map.containsKey(_tmpKey)) {
                    continue
                }
                val _item_1: FavoriteEntity
                val _tmpId_1: Long
                _tmpId_1 = _stmt.getLong(_tmpId)
                val _tmpDayId_1: Long
                _tmpDayId_1 = _stmt.getLong(_tmpDayId)
                _item_1 = FavoriteEntity(_tmpId_1, _tmpDayId_1)
                // Replacing the null placeholder marks the day as having a favorite; days with
                // none keep null.
                _map.put(_tmpKey, _item_1)
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every training of the category in one statement, on the writer within a transaction;
     * use closes the statement even if step throws.
     */
    public override suspend fun deleteTrainingsByCategory(category: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM training WHERE training_category = ?").use { _stmt ->
                _stmt.bindText(1, category)
                _stmt.step()
            }
        }
}
