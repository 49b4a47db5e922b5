/*
 * Loads every day of one module together with the training, lesson, daily challenge and attachment
 * linked to each day. It runs as a function against a given connection. Rows are read in two
 * passes over one statement: first to collect the day ids, then, after dayDao has filled the four
 * id-keyed maps, to assemble each DayDetailsEntity. Relations are thus fetched per batch of ids,
 * not per row. A module with no days yields an empty list, and the loaders are still called with
 * empty maps.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.AttachmentEntity
import app.data.entity.DailyChallengeEntity
import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.TrainingDetailsEntity

internal class DaysByModuleQuery(
  public val moduleId: Long,
  public val dayDao: DayRelationDao,
) : Function1<SQLiteConnection, List<DayDetailsEntity>> {
  public override operator fun invoke(connection: SQLiteConnection): List<DayDetailsEntity> {
    val sql: String = "SELECT * FROM day WHERE module_id == ?"
    connection.prepare(sql).use { stmt ->
      var _argIndex: Int = 1
      stmt.bindLong(_argIndex, moduleId)
      // Column indexes are looked up by name once and reused for every row in both passes; a
      // missing column throws here, before any row is read.
      val _columnIndexOfDayId: Int = getColumnIndexOrThrow(stmt, "day_id")
      val _columnIndexOfRequiresSubscription: Int = getColumnIndexOrThrow(stmt,
          "requires_subscription")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(stmt, "day_description")
      val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(stmt, "module_id")
      val _collectionTraining: LongSparseArray<TrainingDetailsEntity?> =
          LongSparseArray<TrainingDetailsEntity?>()
      val _collectionLesson: LongSparseArray<LessonDetailsEntity?> =
          LongSparseArray<LessonDetailsEntity?>()
      val _collectionDailyChallenge: LongSparseArray<DailyChallengeEntity?> =
          LongSparseArray<DailyChallengeEntity?>()
      val _collectionAttachment: LongSparseArray<AttachmentEntity?> =
          LongSparseArray<AttachmentEntity?>()
      // Each map gets the id as a key with a null value, so the loaders know which days to fetch.
      while (stmt.step()) {
        val _tmpKey: Long
        _tmpKey = stmt.getLong(_columnIndexOfDayId)
        _collectionTraining.put(_tmpKey, null)
        val _tmpKey_1: Long
        _tmpKey_1 = stmt.getLong(_columnIndexOfDayId)
        _collectionLesson.put(_tmpKey_1, null)
        val _tmpKey_2: Long
        _tmpKey_2 = stmt.getLong(_columnIndexOfDayId)
        _collectionDailyChallenge.put(_tmpKey_2, null)
        val _tmpKey_3: Long
        _tmpKey_3 = stmt.getLong(_columnIndexOfDayId)
        _collectionAttachment.put(_tmpKey_3, null)
      }
      // Without this rewind, the second loop would start past the last row and return an empty
      // list.
      stmt.reset()
      // Each loader call sees the complete set of ids at once, and the maps it receives are the
      // ones read in the second pass.
      dayDao.loadTrainings(connection, _collectionTraining)
      dayDao.loadLessons(connection, _collectionLesson)
      dayDao.loadDailyChallenges(connection, _collectionDailyChallenge)
      dayDao.loadAttachments(connection, _collectionAttachment)
      val _result: MutableList<DayDetailsEntity> = mutableListOf()
      while (stmt.step()) {
        val _item: DayDetailsEntity
        val _tmpDay: DayEntity
        val _tmpDayId: Long
        _tmpDayId = stmt.getLong(_columnIndexOfDayId)
        val _tmpRequiresSubscription: Boolean
        val _tmp: Int
        _tmp = stmt.getLong(_columnIndexOfRequiresSubscription).toInt()
        // Any nonzero stored value means the day requires a subscription.
        _tmpRequiresSubscription = _tmp != 0
        val _tmpDescription: String
        _tmpDescription = stmt.getText(_columnIndexOfDescription)
        val _tmpModuleId: Long
        _tmpModuleId = stmt.getLong(_columnIndexOfModuleId)
        // module_id is read from the row itself, and the WHERE clause makes it equal to the
        // moduleId argument.
        _tmpDay = DayEntity(_tmpDayId,_tmpRequiresSubscription,_tmpDescription,_tmpModuleId)
        val _tmpTrainingDetailCollection: TrainingDetailsEntity?
        val _tmpKey_4: Long
        _tmpKey_4 = stmt.getLong(_columnIndexOfDayId)
        _tmpTrainingDetailCollection = _collectionTraining.get(_tmpKey_4)
        val _tmpLessonDetailCollection: LessonDetailsEntity?
        val _tmpKey_5: Long
        _tmpKey_5 = stmt.getLong(_columnIndexOfDayId)
        _tmpLessonDetailCollection = _collectionLesson.get(_tmpKey_5)
        val _tmpDailyChallengeDetailCollection: DailyChallengeEntity?
        val _tmpKey_6: Long
        _tmpKey_6 = stmt.getLong(_columnIndexOfDayId)
        _tmpDailyChallengeDetailCollection = _collectionDailyChallenge.get(_tmpKey_6)
        val _tmpAttachmentCollection: AttachmentEntity?
        val _tmpKey_7: Long
        _tmpKey_7 = stmt.getLong(_columnIndexOfDayId)
        _tmpAttachmentCollection = _collectionAttachment.get(_tmpKey_7)
        // Relations not found for a day stay null in the resulting entity.
        _item =
            DayDetailsEntity(_tmpDay,_tmpTrainingDetailCollection,_tmpLessonDetailCollection,_tmpDailyChallengeDetailCollection,_tmpAttachmentCollection)
        _result.add(_item)
      }
      return _result
    }
  }
}
