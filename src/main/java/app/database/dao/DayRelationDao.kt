/*
 * Loads days together with their attachments, daily challenges, lessons, trainings, favorites and
 * completion events from SQLite, and inserts days. Each public suspend method hands a query or
 * insert object to performSuspending, which runs it on a connection; the query objects that
 * receive this DAO can use it to load relations. Every relation loader takes a map whose keys are
 * parent ids, runs one IN query over those keys and writes or appends the matching child rows into
 * that map. The lesson and training loaders first gather their own child keys, then call the event
 * and favorite loaders on the same connection before building their results.
 */
package app.database.dao

import app.database.converter.DateConverter.toDate
import app.database.converter.TrainingCategoryConverter.fromCode
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.AttachmentEntity
import app.data.entity.DailyChallengeEntity
import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity
import app.data.entity.EventEntity
import app.data.entity.FavoriteEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.LessonEntity
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity
import app.model.TrainingCategory
import java.util.Date

/**
 * Implements DayQueries over the given RoomDatabase; every read and write goes through
 * performSuspending with __db, and the relation loaders below work on whatever connection they are
 * handed.
 */
class DayRelationDao(
    private val __db: RoomDatabase,
) : DayQueries {
    /**
     * Holds the prepared-insert logic for DayEntity; DayInsertLambda reads it through
     * insertAndReturnId, and the init block sets it before any insertDay call can run.
     */
    val dayInsertionAdapter: EntityInsertAdapter<DayEntity>

    init {
        this.dayInsertionAdapter = object : EntityInsertAdapter<DayEntity>() {
            // INSERT OR REPLACE makes a row that conflicts on a key be deleted and replaced
            // instead of failing, so inserting a day whose key already exists overwrites that row.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `day` (`day_id`,`requires_subscription`,`day_description`,`module_id`) VALUES (?,?,?,?)"

            // Parameter indexes are 1-based and follow the column order of createQuery: day_id,
            // requires_subscription, day_description, module_id.
            protected override fun bind(statement: SQLiteStatement, entity: DayEntity) {
                statement.bindLong(1, entity.dayId)
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                val _tmp: Int = if (entity.requiresSubscription) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                statement.bindText(3, entity.description)
                statement.bindLong(4, entity.moduleId)
            }
        }
    }

    /**
     * Runs DayDetailsQuery read-only inside a transaction, so the day row and any relation loads
     * it makes through the DAO passed to it read one consistent state of the database.
     */
    override suspend fun getDayDetailsById(dayId: Long): DayDetailsEntity? =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = true,
            block = DayDetailsQuery(dayId, this@DayRelationDao),
        )

    /**
     * Writes inside a transaction; DayInsertLambda returns the new row id, which let { } discards
     * so the function returns Unit.
     */
    override suspend fun insertDay(day: DayEntity): Unit =
        performSuspending<Any?>(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = DayInsertLambda(this@DayRelationDao, day),
        ).let { }

    /**
     * DayByIdQuery gets no DAO, so it makes no relation loads; it runs read-only without a
     * transaction.
     */
    override suspend fun getDayById(dayId: Long): DayEntity? =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DayByIdQuery(dayId),
        )

    /**
     * DayPagedQuery takes limit before offset, the reverse of this method's parameter order, so
     * the two must not be swapped when editing this call.
     */
    override suspend fun getDaysPage(offset: Int, limit: Int): List<DayDetailsEntity> =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = true,
            block = DayPagedQuery(limit, offset, this@DayRelationDao),
        )

    /**
     * Uses DayPageQuery, a different class from the one getDaysPage uses, with the same
     * limit-then-offset argument order.
     */
    override suspend fun getFavoriteDays(offset: Int, limit: Int): List<DayDetailsEntity> =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = true,
            block = DayPageQuery(limit, offset, this@DayRelationDao),
        )

    /**
     * Named arguments keep categoryId, limit and offset in their slots regardless of the query's
     * parameter order; this DAO goes in as relationLoader.
     */
    override suspend fun searchDays(categoryId: String, offset: Int, limit: Int): List<DayDetailsEntity> =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = true,
            block = DayByCategoryQuery(
                categoryId = categoryId,
                limit = limit,
                offset = offset,
                relationLoader = this@DayRelationDao,
            ),
        )

    /**
     * Returns DayDetailsEntity items for one module; the query gets this DAO so it can load their
     * relations inside the same read-only transaction.
     */
    override suspend fun getDaysByModuleId(moduleId: Long): List<DayDetailsEntity> =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = true,
            block = DaysByModuleQuery(moduleId, this@DayRelationDao),
        )

    /**
     * One-to-one loader: fills each key of _map, a day id, with the attachment row whose day_id
     * matches, and keys without a row keep their current value. When several attachment rows share
     * a day_id, each overwrites the previous one and the last row stepped stays in the map.
     */
    fun _collectionAttachment(
        _connection: SQLiteConnection,
        _map: LongSparseArray<AttachmentEntity?>,
    ) {
        // Returns before preparing any statement when there is nothing to look up.
        if (_map.isEmpty()) {
            return
        }
        // SQLite limits the number of bound variables, so large maps are fetched in chunks
        if (_map.size() > 999) {
            // recursiveFetchLongSparseArray splits the map into chunks of at most 999 keys and
            // runs AttachmentRelationLambda, and so this method, on each; for example 2,500 keys
            // become queries over 999, 999 and 502 keys.
            recursiveFetchLongSparseArray(
                _map,
                false,
                AttachmentRelationLambda(
                    dao = this@DayRelationDao,
                    connection = _connection,
                ),
            )
            // The chunked calls already did the lookups, so the single-query path below must not
            // also run.
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`file_name`,`title`,`day_id` FROM `attachment` WHERE `day_id` IN (")
        val _inputSize: Int = _map.size()
        // appendPlaceholders adds one comma-separated ? per key; for keys 4 and 9 the SQL ends
        // with IN (?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameters are 1-based; keys are bound in the map's index order, one per
        // placeholder, so the bind count always equals _inputSize.
        var _argIndex: Int = 1
        for (element in 0 until _map.size()) {
            val _item: Long = _map.keyAt(element)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // The finally block closes the statement on every exit, including the early return below
        // and any exception thrown while reading rows.
        try {
            // getColumnIndex gives -1 when day_id is not in the result; the method then returns
            // with the map unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed indexes follow the SELECT list order: id, file_name, title, day_id.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfFileName: Int = 1
            val _columnIndexOfTitle: Int = 2
            val _columnIndexOfDayId: Int = 3
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                // Only requested keys are filled; a row for any other day_id is skipped.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: AttachmentEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFileName: String
                    _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDayId: Long
                    _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                    // AttachmentEntity takes id, dayId, fileName, title, which differs from the
                    // column order, so arguments must stay matched by meaning.
                    _tmpRelation = AttachmentEntity(_tmpId, _tmpDayId, _tmpFileName, _tmpTitle)
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same one-to-one fill as _collectionAttachment, reading the daily_challenge table: each
     * requested day id gets its matching challenge row, the last one stepped when there are
     * several.
     */
    fun _collectionDailyChallenge(
        _connection: SQLiteConnection,
        _map: LongSparseArray<DailyChallengeEntity?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // Chunks of at most 999 keys go through DailyChallengeRelationLambda, which calls this
        // method again with each part of the map.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map,
                false,
                DailyChallengeRelationLambda(
                    dao = this@DayRelationDao,
                    connection = _connection,
                ),
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`description`,`title`,`day_id` FROM `daily_challenge` WHERE `day_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (element in 0 until _map.size()) {
            val _item: Long = _map.keyAt(element)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDescription: Int = 1
            val _columnIndexOfTitle: Int = 2
            val _columnIndexOfDayId: Int = 3
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: DailyChallengeEntity
                    val _tmpId: String
                    // In this table id is read as text, not as a long as in the attachment and
                    // favorite tables.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDayId: Long
                    _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                    // DailyChallengeEntity puts dayId first, then id, description and title.
                    _tmpRelation = DailyChallengeEntity(_tmpDayId, _tmpId, _tmpDescription, _tmpTitle)
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * One-to-many loader: _map keys are training ids, each mapped to a list the caller created,
     * and every event row whose training_id matches is appended to that list. Keys with no events
     * keep their list as given, so callers see an empty list rather than null.
     */
    fun _collectionEventList(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<EventEntity>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // Maps over 999 keys are split and each chunk is fed back into this method through the
            // lambda.
            recursiveFetchArrayMap(_map, true) { _collectionEventList(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`date_completed`,`lesson_id`,`training_id`,`self_guided_id` FROM `event` WHERE `training_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are text ids, so they are bound with bindText in the map's key iteration order.
        for (_tmpMappedKey in _map.keys) {
            _stmt.bindText(_argIndex, _tmpMappedKey)
            _argIndex++
        }
        try {
            // Rows are grouped by training_id; if the column is missing every list stays
            // unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "training_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDateCompleted: Int = 1
            val _columnIndexOfLessonId: Int = 2
            val _columnIndexOfTrainingId: Int = 3
            val _columnIndexOfSelfGuidedId: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex)
                }
                // A null training_id cannot match any key, so such rows are skipped.
                if (_tmpKey != null) {
                    // A null list means this training id was not requested, and the row is
                    // ignored.
                    val _tmpRelation: MutableList<EventEntity>? = _map.get(_tmpKey)
                    if (_tmpRelation != null) {
                        val _item_1: EventEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        // date_completed is read as a nullable long and converted by toDate.
                        val _tmpDateCompleted: Date?
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfDateCompleted)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfDateCompleted)
                        }
                        _tmpDateCompleted = toDate(_tmp)
                        // If toDate yields null, checkNotNull throws IllegalStateException and the
                        // whole load fails instead of building an event without a date.
                        checkNotNull(_tmpDateCompleted) {
                            "Expected NON-NULL 'java.util.Date', but it was NULL."
                        }
                        // lesson_id, training_id and self_guided_id are optional, so each keeps
                        // SQL NULL as Kotlin null.
                        var _tmpLessonId: String?
                        if (_stmt.isNull(_columnIndexOfLessonId)) {
                            _tmpLessonId = null
                        } else {
                            _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
                        }
                        var _tmpTrainingId: String?
                        if (_stmt.isNull(_columnIndexOfTrainingId)) {
                            _tmpTrainingId = null
                        } else {
                            _tmpTrainingId = _stmt.getText(_columnIndexOfTrainingId)
                        }
                        var _tmpSelfGuidedId: String?
                        if (_stmt.isNull(_columnIndexOfSelfGuidedId)) {
                            _tmpSelfGuidedId = null
                        } else {
                            _tmpSelfGuidedId = _stmt.getText(_columnIndexOfSelfGuidedId)
                        }
                        _item_1 = EventEntity(
                            _tmpId,
                            _tmpDateCompleted,
                            _tmpLessonId,
                            _tmpTrainingId,
                            _tmpSelfGuidedId
                        )
                        // Appending rather than replacing lets one training collect all its
                        // events; three matching rows give a list of three.
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same as _collectionEventList except rows are matched on lesson_id, so _map keys are lesson
     * ids; _collectionLessonDetails calls it.
     */
    fun _collectionEventList_1(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<EventEntity>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // Chunks recurse into this lesson variant, not into _collectionEventList.
            recursiveFetchArrayMap(_map, true) { _collectionEventList_1(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        // Apart from this WHERE column and the key column read below, the query and row mapping
        // match the training variant.
        _stringBuilder.append("SELECT `id`,`date_completed`,`lesson_id`,`training_id`,`self_guided_id` FROM `event` WHERE `lesson_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_tmpMappedKey in _map.keys) {
            _stmt.bindText(_argIndex, _tmpMappedKey)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "lesson_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDateCompleted: Int = 1
            val _columnIndexOfLessonId: Int = 2
            val _columnIndexOfTrainingId: Int = 3
            val _columnIndexOfSelfGuidedId: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex)
                }
                // Rows with a null lesson_id cannot match a key and are skipped.
                if (_tmpKey != null) {
                    val _tmpRelation: MutableList<EventEntity>? = _map.get(_tmpKey)
                    if (_tmpRelation != null) {
                        val _item_1: EventEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpDateCompleted: Date?
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfDateCompleted)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfDateCompleted)
                        }
                        _tmpDateCompleted = toDate(_tmp)
                        // As in the training variant, a null completion date aborts the load with
                        // IllegalStateException.
                        checkNotNull(_tmpDateCompleted) {
                            "Expected NON-NULL 'java.util.Date', but it was NULL."
                        }
                        var _tmpLessonId: String?
                        if (_stmt.isNull(_columnIndexOfLessonId)) {
                            _tmpLessonId = null
                        } else {
                            _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
                        }
                        var _tmpTrainingId: String?
                        if (_stmt.isNull(_columnIndexOfTrainingId)) {
                            _tmpTrainingId = null
                        } else {
                            _tmpTrainingId = _stmt.getText(_columnIndexOfTrainingId)
                        }
                        var _tmpSelfGuidedId: String?
                        if (_stmt.isNull(_columnIndexOfSelfGuidedId)) {
                            _tmpSelfGuidedId = null
                        } else {
                            _tmpSelfGuidedId = _stmt.getText(_columnIndexOfSelfGuidedId)
                        }
                        _item_1 = EventEntity(
                            _tmpId,
                            _tmpDateCompleted,
                            _tmpLessonId,
                            _tmpTrainingId,
                            _tmpSelfGuidedId
                        )
                        // Each matching event is appended to its lesson's list, keeping events of
                        // other lessons apart.
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each requested day id with the favorite row for that day; keys with no favorite keep
     * their current value, which is null for the placeholders _collectionTrainingDetails puts in.
     */
    fun _collectionFavorite(
        _connection: SQLiteConnection,
        _map: LongSparseArray<FavoriteEntity?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // Chunks of at most 999 keys re-enter this method through FavoriteRelationLambda.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map,
                false,
                FavoriteRelationLambda(
                    dao = this@DayRelationDao,
                    connection = _connection,
                ),
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`day_id` FROM `favorite` WHERE `day_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (element in 0 until _map.size()) {
            val _item: Long = _map.keyAt(element)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDayId: Int = 1
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: FavoriteEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpDayId: Long
                    _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                    // FavoriteEntity takes id then dayId, the same as the column order.
                    _tmpRelation = FavoriteEntity(_tmpId, _tmpDayId)
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each requested day id with the lesson whose day_id matches, together with all events
     * recorded for that lesson. One statement is stepped twice: once to gather lesson keys, once
     * to build results after the events are loaded. If a day has several lessons, the last row
     * stepped wins.
     */
    fun _collectionLessonDetails(
        _connection: SQLiteConnection,
        _map: LongSparseArray<LessonDetailsEntity?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // Chunks of at most 999 keys re-enter this method through LessonRelationLambda.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map,
                false,
                LessonRelationLambda(
                    dao = this@DayRelationDao,
                    connection = _connection,
                ),
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `content_identifier`,`audiofile_identifier`,`content_title`,`duration`,`day_id` FROM `lesson` WHERE `day_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (element in 0 until _map.size()) {
            val _item: Long = _map.keyAt(element)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // The day_id index is used only by the second pass; the first pass reads
            // content_identifier.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfContentIdentifier: Int = 0
            val _columnIndexOfAudiofileIdentifier: Int = 1
            val _columnIndexOfContentTitle: Int = 2
            val _columnIndexOfDuration: Int = 3
            val _columnIndexOfDayId: Int = 4
            // Keyed by content_identifier; each lesson starts with an empty list that
            // _collectionEventList_1 fills later.
            val _collectionEvents: ArrayMap<String, MutableList<EventEntity>> = ArrayMap<String, MutableList<EventEntity>>()
            // First pass collects the lesson keys so their events can be loaded in one query
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfContentIdentifier)
                // A repeated content identifier keeps its existing list instead of replacing it.
                if (!_collectionEvents.containsKey(_tmpKey)) {
                    _collectionEvents.put(_tmpKey, ArrayList<EventEntity>())
                }
            }
            // reset rewinds the statement while keeping its bound day ids, so the second loop
            // reads the same rows again.
            _stmt.reset()
            // Events must be loaded after the keys are known and before the second pass, or every
            // lesson would be built with an empty list.
            _collectionEventList_1(_connection, _collectionEvents)
            while (_stmt.step()) {
                val _tmpKey_1: Long
                _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
                // The map check uses day_id, while the events below are looked up by content
                // identifier.
                if (_map.containsKey(_tmpKey_1)) {
                    val _tmpRelation: LessonDetailsEntity
                    val _tmpLesson: LessonEntity
                    val _tmpContentIdentifier: String
                    _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                    val _tmpAudiofileIdentifier: String
                    _tmpAudiofileIdentifier = _stmt.getText(_columnIndexOfAudiofileIdentifier)
                    val _tmpContentTitle: String
                    _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
                    val _tmpDuration: String
                    _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                    val _tmpDayId: Long
                    _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                    _tmpLesson = LessonEntity(
                        _tmpContentIdentifier,
                        _tmpAudiofileIdentifier,
                        _tmpContentTitle,
                        _tmpDuration,
                        _tmpDayId
                    )
                    // getValue finds the key because the first pass put every content_identifier
                    // of these same rows into the map; a missing key would throw
                    // NoSuchElementException.
                    val _tmpEventsCollection: MutableList<EventEntity> = _collectionEvents.getValue(_stmt.getText(_columnIndexOfContentIdentifier))
                    _tmpRelation = LessonDetailsEntity(_tmpLesson, _tmpEventsCollection)
                    // Several lessons on one day overwrite each other here; the last row stepped
                    // stays in the map.
                    _map.put(_tmpKey_1, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each requested day id with its training row, the favorite for that day and the events
     * whose training_id equals the training's content_identifier. Like the lesson loader it steps
     * one statement twice, loading favorites and events in between, and the last training row of a
     * day wins.
     */
    fun _collectionTrainingDetails(
        _connection: SQLiteConnection,
        _map: LongSparseArray<TrainingDetailsEntity?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // Chunks of at most 999 keys re-enter this method through TrainingRelationLambda.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map,
                false,
                TrainingRelationLambda(
                    dao = this@DayRelationDao,
                    connection = _connection,
                ),
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `content_identifier`,`audiofile_identifier`,`content_title`,`duration`,`day_id`,`training_category`,`next_training_id` FROM `training` WHERE `day_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (element in 0 until _map.size()) {
            val _item: Long = _map.keyAt(element)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfContentIdentifier: Int = 0
            val _columnIndexOfAudiofileIdentifier: Int = 1
            val _columnIndexOfContentTitle: Int = 2
            val _columnIndexOfDuration: Int = 3
            val _columnIndexOfDayId: Int = 4
            val _columnIndexOfTrainingCategory: Int = 5
            val _columnIndexOfNextTrainingId: Int = 6
            // Favorites are keyed by day id with null placeholders; events are keyed by the
            // training's content identifier with empty lists.
            val _collectionFavorite: LongSparseArray<FavoriteEntity?> = LongSparseArray<FavoriteEntity?>()
            val _collectionEvents: ArrayMap<String, MutableList<EventEntity>> = ArrayMap<String, MutableList<EventEntity>>()
            // First pass collects the favorite and event keys so each relation is loaded in one query
            while (_stmt.step()) {
                val _tmpKey: Long?
                val _tmp: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfDayId)
                }
                _tmpKey = _tmp
                // day_id is nullable in the training table; a null day_id adds no favorite key.
                if (_tmpKey != null) {
                    _collectionFavorite.put(_tmpKey, null)
                }
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfContentIdentifier)
                if (!_collectionEvents.containsKey(_tmpKey_1)) {
                    _collectionEvents.put(_tmpKey_1, ArrayList<EventEntity>())
                }
            }
            // reset keeps the bound day ids, so the second loop sees the same rows again.
            _stmt.reset()
            // Both relation loads run before any result is built; favorites stay null for days
            // that have no favorite row.
            _collectionFavorite(_connection, _collectionFavorite)
            _collectionEventList(_connection, _collectionEvents)
            while (_stmt.step()) {
                val _tmpKey_2: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_2 = null
                } else {
                    _tmpKey_2 = _stmt.getLong(_itemKeyIndex)
                }
                // Rows with a null day_id cannot match a requested key and are skipped.
                if (_tmpKey_2 != null) {
                    if (_map.containsKey(_tmpKey_2)) {
                        val _tmpRelation: TrainingDetailsEntity
                        val _tmpTraining: TrainingEntity
                        val _tmpContentIdentifier: String
                        _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                        val _tmpAudiofileIdentifier: String
                        _tmpAudiofileIdentifier = _stmt.getText(_columnIndexOfAudiofileIdentifier)
                        val _tmpContentTitle: String
                        _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
                        val _tmpDuration: String
                        _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                        val _tmpDayId: Long?
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfDayId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfDayId)
                        }
                        _tmpDayId = _tmp_1
                        val _tmpTrainingCategory: TrainingCategory?
                        _tmpTrainingCategory = fromCode(_stmt.getText(_columnIndexOfTrainingCategory))
                        // fromCode turns the stored text into a TrainingCategory; a null result
                        // throws IllegalStateException and aborts the load.
                        checkNotNull(_tmpTrainingCategory) {
                            "Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL."
                        }
                        var _tmpNextTrainingId: String?
                        if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
                            _tmpNextTrainingId = null
                        } else {
                            _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
                        }
                        _tmpTraining = TrainingEntity(
                            _tmpContentIdentifier,
                            _tmpAudiofileIdentifier,
                            _tmpContentTitle,
                            _tmpDuration,
                            _tmpDayId,
                            _tmpTrainingCategory,
                            _tmpNextTrainingId
                        )
                        // The favorite is found by this training's day_id; with day_id 7 it is
                        // whatever _collectionFavorite loaded for 7, or null if none.
                        val _tmpFavorite: FavoriteEntity?
                        val _tmpKey_3: Long?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfDayId)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfDayId)
                        }
                        _tmpKey_3 = _tmp_2
                        if (_tmpKey_3 != null) {
                            _tmpFavorite = _collectionFavorite.get(_tmpKey_3)
                        } else {
                            _tmpFavorite = null
                        }
                        // Every content_identifier was put into _collectionEvents in the first
                        // pass, so getValue finds it.
                        val _tmpEventsCollection: MutableList<EventEntity> = _collectionEvents.getValue(_stmt.getText(_columnIndexOfContentIdentifier))
                        _tmpRelation = TrainingDetailsEntity(_tmpTraining, _tmpFavorite, _tmpEventsCollection)
                        _map.put(_tmpKey_2, _tmpRelation)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    // The relation loaders under the names the query classes call them by.
    fun loadAttachment(_connection: SQLiteConnection, _map: LongSparseArray<AttachmentEntity?>) =
        _collectionAttachment(_connection, _map)

    fun loadAttachments(_connection: SQLiteConnection, _map: LongSparseArray<AttachmentEntity?>) =
        _collectionAttachment(_connection, _map)

    fun loadDailyChallenges(_connection: SQLiteConnection, _map: LongSparseArray<DailyChallengeEntity?>) =
        _collectionDailyChallenge(_connection, _map)

    fun loadFavorites(_connection: SQLiteConnection, _map: LongSparseArray<FavoriteEntity?>) =
        _collectionFavorite(_connection, _map)

    fun loadLessons(_connection: SQLiteConnection, _map: LongSparseArray<LessonDetailsEntity?>) =
        _collectionLessonDetails(_connection, _map)

    fun loadTrainings(_connection: SQLiteConnection, _map: LongSparseArray<TrainingDetailsEntity?>) =
        _collectionTrainingDetails(_connection, _map)
}
