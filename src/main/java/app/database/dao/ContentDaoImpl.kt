/*
 * Reads and writes module rows and assembles module, day, training, lesson, challenge, attachment,
 * favorite and event rows into nested detail objects. Each public read runs on a connection from
 * the database held in __db. The detail reads query modules, collect their ids and hand a keyed
 * map to the day loader. That loader fills maps for trainings, lessons, challenges and
 * attachments, and the training and lesson loaders in turn fill maps of events. Each loader fills
 * the map it is given in place, so callers must create one entry per key before calling it and
 * read results back afterwards; key sets above 999 are split into chunks that re-enter the same
 * loader.
 */
package app.database.dao

import app.database.converter.TrainingCategoryConverter
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.keyIterator
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performBlocking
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
import app.data.entity.ModuleDetailsEntity
import app.data.entity.ModuleEntity
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity
import app.model.TrainingCategory
import java.util.Date

/**
 * Holds only the database and two prebuilt insert adapters, so all per-call state lives in local
 * maps created inside each method.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ContentDaoImpl(
  __db: RoomDatabase,
) : ModuleDao {
  /**
   * Database whose connections every query and write here borrows through performBlocking or
   * performSuspending; the loader methods instead receive a connection already opened by those
   * calls.
   */
  val __db: RoomDatabase

  private val __insertAdapterOfModuleEntity: EntityInsertAdapter<ModuleEntity>

  /**
   * Binds a ModuleEntity into INSERT OR REPLACE, so a row whose id already exists is replaced
   * rather than raising a conflict error.
   */
  val __upsertAdapterOfModuleEntity: EntityInsertAdapter<ModuleEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfModuleEntity = object : EntityInsertAdapter<ModuleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `module` (`id`,`title`,`description`,`icon_name`,`image_name`,`foundational`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ModuleEntity) {
        // Parameter indices start at 1 and follow the column list of the SQL above: id, title,
        // description, icon_name, image_name, foundational.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.iconName)
        statement.bindText(5, entity.imageName)
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below turn any
        // nonzero value back into true.
        statement.bindLong(6, if (entity.foundational) 1L else 0L)
      }
    }
    this.__upsertAdapterOfModuleEntity = object : EntityInsertAdapter<ModuleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `module` (`id`,`title`,`description`,`icon_name`,`image_name`,`foundational`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ModuleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.iconName)
        statement.bindText(5, entity.imageName)
        statement.bindLong(6, if (entity.foundational) 1L else 0L)
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction and returns the row id SQLite reports;
   * because the adapter uses OR REPLACE, inserting an existing id replaces that row instead of
   * failing.
   */
  override suspend fun insertModule(module: ModuleEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfModuleEntity.insertAndReturnId(_connection, module)
    }
  }

  /**
   * Removes every module row inside a write transaction; the statement yields no rows, so a single
   * step() executes it.
   */
  override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM module"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Returns every module ordered by id without its days, on a read-only connection and outside a
   * transaction, since one statement is enough; an empty table yields an empty list.
   */
  override fun getAll(): List<ModuleEntity> {
    val _sql: String =
        "SELECT id, title, description, icon_name AS iconName, image_name AS imageName, foundational FROM module ORDER BY id"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are fixed because the SELECT lists its columns explicitly; reordering that
        // SELECT without changing these would read the wrong columns.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfTitle: Int = 1
        val _columnIndexOfDescription: Int = 2
        val _columnIndexOfIconName: Int = 3
        val _columnIndexOfImageName: Int = 4
        val _columnIndexOfFoundational: Int = 5
        val _result: MutableList<ModuleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ModuleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          val _tmpImageName: String
          _tmpImageName = _stmt.getText(_columnIndexOfImageName)
          val _tmpFoundational: Boolean
          val _tmp: Int
          // Example: a stored 1 gives true, 0 gives false, and any other nonzero integer also maps
          // to true.
          _tmp = _stmt.getLong(_columnIndexOfFoundational).toInt()
          _tmpFoundational = _tmp != 0
          _item = ModuleEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpIconName,_tmpImageName,_tmpFoundational)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a read or constructor call
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns each module with its days, each day carrying its training, lesson, challenge and
   * attachment. It runs read-only but inside a transaction, so the module query and every
   * follow-up loader query see the same data.
   */
  override fun getModuleSummaries(): List<ModuleDetailsEntity> {
    val _sql: String = "SELECT * FROM MODULE"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * gives no fixed column order, so columns are located by name; a missing column
        // throws instead of reading the wrong slot.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "icon_name")
        val _columnIndexOfImageName: Int = getColumnIndexOrThrow(_stmt, "image_name")
        val _columnIndexOfFoundational: Int = getColumnIndexOrThrow(_stmt, "foundational")
        // Maps each module id to the list its days will be added to; these same list objects end
        // up inside the returned ModuleDetailsEntity values.
        val _rawItemKeyIndexMap: LongSparseArray<MutableList<DayDetailsEntity>> = LongSparseArray()
        // First pass collects the module ids whose days have to be loaded.
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfId)
          // A repeated id keeps its first list, so every row with that id shares one list.
          if (!_rawItemKeyIndexMap.containsKey(_key)) {
            _rawItemKeyIndexMap.put(_key, mutableListOf())
          }
        }
        // reset() rewinds the statement while keeping its bound values, so the second loop
        // re-reads the same rows; without it step() would return false at once.
        _stmt.reset()
        // Must run before the second pass, because that pass takes the filled day lists out of the
        // map.
        __fetchRelationshipdayAsappDatabaseModelDayDetailsEntity(_connection, _rawItemKeyIndexMap)
        val _resultList: MutableList<ModuleDetailsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ModuleDetailsEntity
          val _tmpModule: ModuleEntity
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle_1: String
          _tmpTitle_1 = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription_1: String
          _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription)
          val _tmpIconName_1: String
          _tmpIconName_1 = _stmt.getText(_columnIndexOfIconName)
          val _tmpImageName_1: String
          _tmpImageName_1 = _stmt.getText(_columnIndexOfImageName)
          val _tmpFoundational_1: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFoundational).toInt()
          _tmpFoundational_1 = _tmp_1 != 0
          // Every id met in the second pass was put into the map in the first, so checkNotNull
          // only fails if the second pass sees an id the first did not.
          val _tmpDaysCollection: MutableList<DayDetailsEntity> =
              checkNotNull(_rawItemKeyIndexMap.get(_stmt.getLong(_columnIndexOfId)))
          _tmpModule = ModuleEntity(_tmpId_1,_tmpTitle_1,_tmpDescription_1,_tmpIconName_1,_tmpImageName_1,_tmpFoundational_1)
          _item_1 = ModuleDetailsEntity(_tmpModule,_tmpDaysCollection)
          _resultList.add(_item_1)
        }
        _resultList
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one module by id and returns null when no row matches; LIMIT 1 stops after the first
   * match.
   */
  override fun getModuleById(moduleId: Long): ModuleEntity? {
    val _sql: String =
        "SELECT id, title, description, icon_name AS iconName, image_name AS imageName, foundational FROM module WHERE id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex = 1
      _stmt.bindLong(_argIndex, moduleId)
      try {
        val _columnIndexOfId: Int = 0
        val _columnIndexOfTitle: Int = 1
        val _columnIndexOfDescription: Int = 2
        val _columnIndexOfIconName: Int = 3
        val _columnIndexOfImageName: Int = 4
        val _columnIndexOfFoundational: Int = 5
        val _result: ModuleEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          val _tmpImageName: String
          _tmpImageName = _stmt.getText(_columnIndexOfImageName)
          val _tmpFoundational: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFoundational).toInt()
          _tmpFoundational = _tmp != 0
          _result = ModuleEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpIconName,_tmpImageName,_tmpFoundational)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the modules joined to the day with the given day_id, each with all of its days loaded,
   * not only the matching one. If several day rows match, the same module appears once per row.
   */
  override fun getModulesForDay(dayId: Long): List<ModuleDetailsEntity> {
    val _sql: String =
        "SELECT * FROM MODULE m JOIN DAY d ON d.module_id = m.id WHERE d.day_id = ? ORDER BY d.day_id"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex = 1
      _stmt.bindLong(_argIndex, dayId)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "icon_name")
        val _columnIndexOfImageName: Int = getColumnIndexOrThrow(_stmt, "image_name")
        val _columnIndexOfFoundational: Int = getColumnIndexOrThrow(_stmt, "foundational")
        val _rawItemKeyIndexMap: LongSparseArray<MutableList<DayDetailsEntity>> = LongSparseArray()
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfId)
          if (!_rawItemKeyIndexMap.containsKey(_key)) {
            _rawItemKeyIndexMap.put(_key, mutableListOf())
          }
        }
        // Same order as getModuleSummaries: rewind, load the days for the collected ids, then
        // build the results.
        _stmt.reset()
        __fetchRelationshipdayAsappDatabaseModelDayDetailsEntity(_connection, _rawItemKeyIndexMap)
        val _resultList: MutableList<ModuleDetailsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ModuleDetailsEntity
          val _tmpModule: ModuleEntity
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle_1: String
          _tmpTitle_1 = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription_1: String
          _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription)
          val _tmpIconName_1: String
          _tmpIconName_1 = _stmt.getText(_columnIndexOfIconName)
          val _tmpImageName_1: String
          _tmpImageName_1 = _stmt.getText(_columnIndexOfImageName)
          val _tmpFoundational_1: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFoundational).toInt()
          _tmpFoundational_1 = _tmp_1 != 0
          // Modules repeated by the join all receive the same list object, so each holds the
          // module's day set once rather than duplicated days.
          val _tmpDaysCollection: MutableList<DayDetailsEntity> =
              checkNotNull(_rawItemKeyIndexMap.get(_stmt.getLong(_columnIndexOfId)))
          _tmpModule = ModuleEntity(_tmpId_1,_tmpTitle_1,_tmpDescription_1,_tmpIconName_1,_tmpImageName_1,_tmpFoundational_1)
          _item_1 = ModuleDetailsEntity(_tmpModule,_tmpDaysCollection)
          _resultList.add(_item_1)
        }
        _resultList
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a WorkoutsWithDaysQuery built with this DAO, read-only and inside a transaction like the
   * other multi-query reads.
   */
  override fun getModuleDetails(moduleId: Long): List<ModuleDetailsEntity> =
      performBlocking(__db, true, true, WorkoutsWithDaysQuery(moduleId, this))

  /**
   * The day loader under the name the query classes call it by; the lists in the map are mutable.
   */
  fun loadDays(_connection: SQLiteConnection, _map: LongSparseArray<List<DayDetailsEntity>>) {
    // Passes the caller's map through unchanged, so the days land in the caller's own lists.
    __fetchRelationshipdayAsappDatabaseModelDayDetailsEntity(_connection, _map as LongSparseArray<MutableList<DayDetailsEntity>>)
  }

  /**
   * Fills each day_id key with the favorite row for that day, leaving null where none exists; the
   * map's keys are the input and its values the output.
   */
  fun __fetchRelationshipFavoriteAsappDatabaseModelFavoriteEntity(_connection: SQLiteConnection, _map: LongSparseArray<FavoriteEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      // false: each value is a single slot this method overwrites, so the helper gives each chunk
      // null values and copies the chunk's results back into the full map.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipFavoriteAsappDatabaseModelFavoriteEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`day_id` FROM `favorite` WHERE `day_id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per key: for keys {3, 8} the SQL ends in IN (?,?), and the loop below binds
    // 3 at index 1 and 8 at index 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's key order, matching the placeholder positions one to one.
    for (_item: Long in _map.keyIterator()) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Looked up by name; -1 means the result has no such column, and the method returns with
      // every value left as it was.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDayId: Int = 1
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // When several favorites share a day_id, each put overwrites the previous one, so the last
        // row read is kept.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: FavoriteEntity?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDayId: Long
          _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
          _item_1 = FavoriteEntity(_tmpId,_tmpDayId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds a DayDetailsEntity to the list of each module_id key for every day row of that module,
   * after loading each day's training, lesson, challenge and attachment. Keys with no days keep an
   * empty list.
   */
  fun __fetchRelationshipdayAsappDatabaseModelDayDetailsEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DayDetailsEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // true: each value is a list that the chunk call adds to in place, so the helper hands each
      // chunk the caller's own lists and copies nothing back.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipdayAsappDatabaseModelDayDetailsEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `day_id`,`requires_subscription`,`day_description`,`module_id` FROM `day` WHERE `module_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Long in _map.keyIterator()) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "module_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfDayId: Int = 0
      val _columnIndexOfRequiresSubscription: Int = 1
      val _columnIndexOfDayDescription: Int = 2
      val _columnIndexOfModuleId: Int = 3
      // One map per single-valued relation, all keyed by day_id; each entry starts as null and the
      // loaders below replace it where a matching row exists.
      val _collectionTraining: LongSparseArray<TrainingDetailsEntity?> = LongSparseArray()
      val _collectionLesson: LongSparseArray<LessonDetailsEntity?> = LongSparseArray()
      val _collectionChallenge: LongSparseArray<DailyChallengeEntity?> = LongSparseArray()
      val _collectionAttachment: LongSparseArray<AttachmentEntity?> = LongSparseArray()
      // First pass collects the day ids, the related rows are loaded before the second pass.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfDayId)
        // Putting an existing key again just keeps null, so a day id seen twice is still queried
        // once.
        _collectionTraining.put(_tmpKey, null)
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfDayId)
        _collectionLesson.put(_tmpKey_1, null)
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfDayId)
        _collectionChallenge.put(_tmpKey_2, null)
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfDayId)
        _collectionAttachment.put(_tmpKey_3, null)
      }
      _stmt.reset()
      // All four loaders finish before the second pass, because each DayDetailsEntity is built
      // from the values they leave in these maps.
      __fetchRelationshiptrainingAsappDatabaseModelTrainingDetailsEntity(_connection, _collectionTraining)
      __fetchRelationshiplessonAsappDatabaseModelLessonDetailsEntity(_connection, _collectionLesson)
      __fetchRelationshipdailyChallengeAsappDatabaseModelDailyChallengeEntity(_connection,
          _collectionChallenge)
      __fetchRelationshipattachmentAsappDatabaseModelAttachmentEntity(_connection,
          _collectionAttachment)
      while (_stmt.step()) {
        val _tmpKey_4: Long
        _tmpKey_4 = _stmt.getLong(_itemKeyIndex)
        // Null only when the row's module_id is not among the requested keys, in which case the
        // row is skipped.
        val _tmpRelation: MutableList<DayDetailsEntity>? = _map.get(_tmpKey_4)
        if (_tmpRelation != null) {
          val _item_1: DayDetailsEntity
          val _tmpDay: DayEntity
          val _tmpDayId_1: Long
          _tmpDayId_1 = _stmt.getLong(_columnIndexOfDayId)
          val _tmpRequiresSubscription: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRequiresSubscription).toInt()
          _tmpRequiresSubscription = _tmp != 0
          val _tmpDayDescription: String
          _tmpDayDescription = _stmt.getText(_columnIndexOfDayDescription)
          val _tmpModuleId: Long
          _tmpModuleId = _stmt.getLong(_columnIndexOfModuleId)
          val _tmpTrainingCollection: TrainingDetailsEntity?
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfDayId)
          // A day with no training row gets null here, since its entry was created as null and
          // never replaced; the same holds for the lesson, challenge and attachment below.
          _tmpTrainingCollection = _collectionTraining.get(_tmpKey_5)
          val _tmpLesson: LessonDetailsEntity?
          val _tmpKey_6: Long
          _tmpKey_6 = _stmt.getLong(_columnIndexOfDayId)
          _tmpLesson = _collectionLesson.get(_tmpKey_6)
          val _tmpDailyChallenge: DailyChallengeEntity?
          val _tmpKey_7: Long
          _tmpKey_7 = _stmt.getLong(_columnIndexOfDayId)
          _tmpDailyChallenge = _collectionChallenge.get(_tmpKey_7)
          val _tmpAttachment: AttachmentEntity?
          val _tmpKey_8: Long
          _tmpKey_8 = _stmt.getLong(_columnIndexOfDayId)
          _tmpAttachment = _collectionAttachment.get(_tmpKey_8)
          _tmpDay = DayEntity(_tmpDayId_1,_tmpRequiresSubscription,_tmpDayDescription,_tmpModuleId)
          // The day goes into the shared list, the same object the caller later places in its
          // result.
          _item_1 = DayDetailsEntity(_tmpDay,_tmpTrainingCollection,_tmpLesson,_tmpDailyChallenge,_tmpAttachment)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each day_id key's null with a TrainingDetailsEntity holding the training, the
   * favorite for that day and the events recorded for the training's content_identifier.
   */
  fun __fetchRelationshiptrainingAsappDatabaseModelTrainingDetailsEntity(_connection: SQLiteConnection, _map: LongSparseArray<TrainingDetailsEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptrainingAsappDatabaseModelTrainingDetailsEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `content_identifier`,`audiofile_identifier`,`content_title`,`duration`,`day_id`,`training_category`,`next_training_id` FROM `training` WHERE `day_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Long in _map.keyIterator()) {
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
      val _collectionfavorite: LongSparseArray<FavoriteEntity?> = LongSparseArray()
      val _collectionevents: ArrayMap<String, MutableList<EventEntity>> = ArrayMap()
      while (_stmt.step()) {
        // day_id may be NULL in this table; such rows add no favorite key and are skipped in the
        // second pass.
        val _tmpKey: Long?
        if (_stmt.isNull(_columnIndexOfDayId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_columnIndexOfDayId)
        }
        if (_tmpKey != null) {
          _collectionfavorite.put(_tmpKey, null)
        }
        // Events are keyed by content_identifier and later matched to the event's training_id;
        // each identifier gets one list even if it appears on several rows.
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfContentIdentifier)
        if (!_collectionevents.containsKey(_tmpKey_1)) {
          _collectionevents.put(_tmpKey_1, mutableListOf())
        }
      }
      _stmt.reset()
      // Both dependent maps are filled before the second pass reads them; a loader given an empty
      // map returns at once.
      __fetchRelationshipFavoriteAsappDatabaseModelFavoriteEntity(_connection, _collectionfavorite)
      __fetchRelationshipEventAsappDatabaseModelEventEntity(_connection, _collectionevents)
      while (_stmt.step()) {
        val _tmpKey_2: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getLong(_itemKeyIndex)
        }
        // Several trainings for one day overwrite each other in the map, so only the last one read
        // stays.
        if (_tmpKey_2 != null && _map.containsKey(_tmpKey_2)) {
          val _item_1: TrainingDetailsEntity
          val _tmpTraining: TrainingEntity
          val _tmpContentIdentifier: String
          _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
          val _tmpAudiofileIdentifier: String
          _tmpAudiofileIdentifier = _stmt.getText(_columnIndexOfAudiofileIdentifier)
          val _tmpContentTitle: String
          _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
          val _tmpDuration: String
          _tmpDuration = _stmt.getText(_columnIndexOfDuration)
          val _tmpDayId_1: Long?
          if (_stmt.isNull(_columnIndexOfDayId)) {
            _tmpDayId_1 = null
          } else {
            _tmpDayId_1 = _stmt.getLong(_columnIndexOfDayId)
          }
          val _tmpTrainingCategory: TrainingCategory
          val _tmp: TrainingCategory?
          _tmp = TrainingCategoryConverter.fromCode(_stmt.getText(_columnIndexOfTrainingCategory))
          if (_tmp == null) {
            throw IllegalStateException("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL.")
          } else {
            _tmpTrainingCategory = _tmp
          }
          val _tmpNextTrainingId: String?
          if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
            _tmpNextTrainingId = null
          } else {
            _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
          }
          _tmpTraining = TrainingEntity(_tmpContentIdentifier,_tmpAudiofileIdentifier,_tmpContentTitle,_tmpDuration,_tmpDayId_1,_tmpTrainingCategory,_tmpNextTrainingId)
          val _tmpFavoriteCollection: FavoriteEntity?
          if (_stmt.isNull(_columnIndexOfDayId)) {
            _tmpFavoriteCollection = null
          } else {
            _tmpFavoriteCollection = _collectionfavorite.get(_stmt.getLong(_columnIndexOfDayId))
          }
          // getValue throws when the key is absent, but the first pass added every
          // content_identifier, so each training gets a list, which is empty when it has no
          // events.
          val _tmpEventsCollection: MutableList<EventEntity> =
              _collectionevents.getValue(_stmt.getText(_columnIndexOfContentIdentifier))
          _item_1 = TrainingDetailsEntity(_tmpTraining,_tmpFavoriteCollection,_tmpEventsCollection)
          _map.put(_tmpKey_2, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern as the training loader: each day_id key gets a LessonDetailsEntity with the
   * events whose lesson_id equals the lesson's content_identifier.
   */
  fun __fetchRelationshiplessonAsappDatabaseModelLessonDetailsEntity(_connection: SQLiteConnection, _map: LongSparseArray<LessonDetailsEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiplessonAsappDatabaseModelLessonDetailsEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `content_identifier`,`audiofile_identifier`,`content_title`,`duration`,`day_id` FROM `lesson` WHERE `day_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Long in _map.keyIterator()) {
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
      // Maps content_identifier to its event list; the event loader used below matches these keys
      // against lesson_id instead of training_id.
      val _collectionmutlimedia: ArrayMap<String, MutableList<EventEntity>> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfContentIdentifier)
        if (!_collectionmutlimedia.containsKey(_tmpKey)) {
          _collectionmutlimedia.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      // Uses the lesson variant of the event loader, which filters on lesson_id.
      __fetchRelationshipEventAsappDatabaseModelEventEntity_1(_connection, _collectionmutlimedia)
      while (_stmt.step()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
        // Only keys the caller asked for are filled; with several lessons on one day the last row
        // read is kept.
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: LessonDetailsEntity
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
          _tmpLesson = LessonEntity(_tmpContentIdentifier,_tmpAudiofileIdentifier,_tmpContentTitle,_tmpDuration,_tmpDayId)
          val _tmpMutlimediaCollection: MutableList<EventEntity> =
              _collectionmutlimedia.getValue(_stmt.getText(_columnIndexOfContentIdentifier))
          _item_1 = LessonDetailsEntity(_tmpLesson,_tmpMutlimediaCollection)
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each day_id key's null with the challenge row for that day, or leaves null when none
   * exists.
   */
  fun __fetchRelationshipdailyChallengeAsappDatabaseModelDailyChallengeEntity(_connection: SQLiteConnection, _map: LongSparseArray<DailyChallengeEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipdailyChallengeAsappDatabaseModelDailyChallengeEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`description`,`title`,`day_id` FROM `daily_challenge` WHERE `day_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Long in _map.keyIterator()) {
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
          val _item_1: DailyChallengeEntity?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDayId: Long
          _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
          // The constructor takes day_id first, unlike the column order of the SELECT, so the
          // arguments are passed by position in that order.
          _item_1 = DailyChallengeEntity(_tmpDayId,_tmpId,_tmpDescription,_tmpTitle)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same shape as the challenge loader, for attachment rows keyed by day_id; when a day has
   * several attachments, the last one read survives.
   */
  fun __fetchRelationshipattachmentAsappDatabaseModelAttachmentEntity(_connection: SQLiteConnection, _map: LongSparseArray<AttachmentEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipattachmentAsappDatabaseModelAttachmentEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`file_name`,`title`,`day_id` FROM `attachment` WHERE `day_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Long in _map.keyIterator()) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "day_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfFileName: Int = 1
      val _columnIndexOfTitle: Int = 2
      val _columnIndexOfDayId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: AttachmentEntity?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDayId: Long
          _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          // Constructor order is id, day_id, file_name, title, which differs from the SELECT order
          // of id, file_name, title, day_id.
          _item_1 = AttachmentEntity(_tmpId,_tmpDayId,_tmpFileName,_tmpTitle)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each key's list every event whose training_id equals that key. Keys are text
   * identifiers, so an ArrayMap takes the place of the long-keyed arrays used elsewhere; keys with
   * no events keep their empty lists.
   */
  fun __fetchRelationshipEventAsappDatabaseModelEventEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<EventEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // true: the values are lists filled in place, so the chunks share them with the caller's
      // map; for example, 1,500 keys run as 999 and 501.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipEventAsappDatabaseModelEventEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`date_completed`,`lesson_id`,`training_id`,`self_guided_id` FROM `event` WHERE `training_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound as text in the map's iteration order, matching the placeholders one to one.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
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
        if (_tmpKey != null) {
          // Rows whose training_id is not a key find no list and add nothing.
          val _tmpRelation: MutableList<EventEntity>? = _map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: EventEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpDateCompleted: Date
            val _tmp: Date?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfDateCompleted)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDateCompleted)
            }
            // The stored value goes through Converters.fromTimestamp; a null result throws, so one
            // event whose date cannot be converted fails the entire read.
            _tmp = Converters.fromTimestamp(_tmp_1)
            if (_tmp == null) {
              throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpDateCompleted = _tmp
            }
            val _tmpLessonId: String?
            if (_stmt.isNull(_columnIndexOfLessonId)) {
              _tmpLessonId = null
            } else {
              _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
            }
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
            _item_1 =
                EventEntity(_tmpId,_tmpDateCompleted,_tmpLessonId,_tmpTrainingId,_tmpSelfGuidedId)
            // Every matching event is appended, so a training collects all of its events in the
            // order the statement returns them.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Identical to the training event loader except that events are matched on lesson_id; the lesson
   * loader relies on this difference.
   */
  fun __fetchRelationshipEventAsappDatabaseModelEventEntity_1(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<EventEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipEventAsappDatabaseModelEventEntity_1(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`date_completed`,`lesson_id`,`training_id`,`self_guided_id` FROM `event` WHERE `lesson_id` IN (")
    val _inputSize: Int = _map.size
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
        if (_tmpKey != null) {
          val _tmpRelation: MutableList<EventEntity>? = _map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: EventEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpDateCompleted: Date
            val _tmp: Date?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfDateCompleted)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDateCompleted)
            }
            _tmp = Converters.fromTimestamp(_tmp_1)
            if (_tmp == null) {
              throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpDateCompleted = _tmp
            }
            val _tmpLessonId: String?
            if (_stmt.isNull(_columnIndexOfLessonId)) {
              _tmpLessonId = null
            } else {
              _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
            }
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
            _item_1 =
                EventEntity(_tmpId,_tmpDateCompleted,_tmpLessonId,_tmpTrainingId,_tmpSelfGuidedId)
            // Events of one lesson collect in its list, the same list object the lesson loader
            // stores in LessonDetailsEntity.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
