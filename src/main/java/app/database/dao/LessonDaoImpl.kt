/*
 * Room DAO over the lesson table. Lessons are written through a reusable insert adapter and read
 * back through readLesson, which maps each column by name. Lookups by id and by title search run
 * read-only without a transaction, while the day lookup hands a query object to a read-only
 * transaction. attachEvents fills a map from lesson id to event rows on a connection it is given,
 * reusing one prepared statement for every key.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.EventEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.LessonEntity
import app.database.converter.DateConverter

/**
 * Room DAO over the lesson table, in the style of the other hand-written DAOs.
 */
class LessonDaoImpl(
  private val __db: RoomDatabase,
) : LessonDao {
  /**
   * Built once and reused; a lesson with the same content identifier is replaced.
   */
  private val __insertAdapterOfLessonEntity = object : EntityInsertAdapter<LessonEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `lesson` (`content_identifier`,`audiofile_identifier`,`content_title`,`duration`,`day_id`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LessonEntity) {
      statement.bindText(1, entity.contentIdentifier)
      statement.bindText(2, entity.audioFileIdentifier)
      statement.bindText(3, entity.contentTitle)
      statement.bindText(4, entity.duration)
      // day_id is bound as a long, so a lesson row always gets a day.
      statement.bindLong(5, entity.dayId)
    }
  }

  override suspend fun insert(lesson: LessonEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLessonEntity.insert(_connection, lesson)
  }

  override suspend fun getLessonById(contentIdentifier: String): LessonEntity? =
      performSuspending(__db, true, false) { _connection ->
    _connection.prepare("SELECT * FROM lesson WHERE content_identifier = ?").use { _stmt ->
      _stmt.bindText(1, contentIdentifier)
      // Only the first row is read; content_identifier is the lookup key.
      if (_stmt.step()) readLesson(_stmt) else null
    }
  }

  /**
   * Read-only but inside a transaction; the query object is given this DAO along with the day id.
   */
  override suspend fun getLessonDetailsByDayId(dayId: Long): LessonDetailsEntity? =
      performSuspending(__db, true, true, LessonByDayIdQuery(dayId, this))

  override suspend fun searchTrainings(title: String, offset: Int, limit: Int): List<LessonEntity> =
      performSuspending(__db, true, false) { _connection ->
    _connection.prepare("SELECT * FROM lesson WHERE content_title LIKE '%' || ? || '%' LIMIT ? OFFSET ?").use { _stmt ->
      _stmt.bindText(1, title)
      // Limit is bound before offset, as in the SQL text. For example, limit 10 with offset 20
      // skips 20 matches and returns at most the next 10.
      _stmt.bindLong(2, limit.toLong())
      _stmt.bindLong(3, offset.toLong())
      val _result = mutableListOf<LessonEntity>()
      while (_stmt.step()) {
        _result.add(readLesson(_stmt))
      }
      _result
    }
  }

  /**
   * Indices are resolved by name on every call, so each row pays five name lookups.
   */
  private fun readLesson(_stmt: SQLiteStatement) = LessonEntity(
      _stmt.getText(getColumnIndexOrThrow(_stmt, "content_identifier")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "audiofile_identifier")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "content_title")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "duration")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "day_id")))

  /**
   * Fills each lesson id key of the map with the events stored for that lesson.
   */
  fun attachEvents(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<EventEntity>>) {
    // One statement serves all keys; each key is bound and stepped in turn.
    _connection.prepare("SELECT * FROM event WHERE lesson_id = ?").use { _stmt ->
      for (_key in _map.keys) {
        _stmt.bindText(1, _key)
        while (_stmt.step()) {
          val _idx = { name: String -> getColumnIndexOrThrow(_stmt, name) }
          // getValue cannot miss because the key comes from the map's own key set; rows are
          // appended to the list already in the map.
          _map.getValue(_key).add(EventEntity(
              _stmt.getLong(_idx("id")),
              DateConverter.fromTimestamp(_stmt.getLong(_idx("date_completed")))!!,
              if (_stmt.isNull(_idx("lesson_id"))) null else _stmt.getText(_idx("lesson_id")),
              if (_stmt.isNull(_idx("training_id"))) null else _stmt.getText(_idx("training_id")),
              if (_stmt.isNull(_idx("self_guided_id"))) null else _stmt.getText(_idx("self_guided_id"))))
        }
        // Reset is needed before the next key is bound, because a statement that has stepped to
        // its end cannot be stepped again.
        _stmt.reset()
      }
    }
  }
}
