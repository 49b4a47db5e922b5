/*
 * Writes, deletes and reads rows of the daily_challenge_event table through Room's suspending
 * helpers. Each method runs its work inside its own performSuspending scope. The two writes run as
 * non-read-only transactions, and the read runs read-only without one. Every insert goes through
 * the single adapter built in init.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.DailyChallengeEventEntity

class DailyChallengeEventDaoImpl(
  private val __db: RoomDatabase,
) : TrainingDaoQueries {
  /**
   * Built once per DAO instance. Its SQL turns an id of 0 into NULL through nullif, so such an
   * entity is written without an explicit id. OR REPLACE overwrites any existing row whose key
   * conflicts.
   */
  private val __insertionAdapterOfDailyChallengeEventEntity: EntityInsertAdapter<DailyChallengeEventEntity>

  init {
    this.__insertionAdapterOfDailyChallengeEventEntity = object :
        EntityInsertAdapter<DailyChallengeEventEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `daily_challenge_event` (`id`,`daily_challenge_id`) VALUES (nullif(?, 0),?)"

      protected override fun bind(statement: SQLiteStatement, entity: DailyChallengeEventEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.dailyChallengeId)
      }
    }
  }

  /**
   * Deletes every event row whose daily_challenge_id equals the argument; matching zero rows is
   * not an error.
   */
  override suspend fun runForDailyChallenge(dailyChallengeId: String): Unit {
    performSuspending(__db, false, true) { _connection ->
      _connection.prepare("DELETE FROM daily_challenge_event WHERE daily_challenge_id = ?").use { _stmt ->
        _stmt.bindText(1, dailyChallengeId)
        _stmt.step()
      }
    }
  }

  /**
   * Returns the row id reported for the row just written, whether it was new or replaced an older
   * one.
   */
  override suspend fun insertTraining(trainingEntity: DailyChallengeEventEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfDailyChallengeEventEntity.insertAndReturnId(_connection, trainingEntity)
  }

  /**
   * Only one step is taken, so if several rows match, only the first one stepped is mapped; no
   * match yields null.
   */
  override suspend fun getAllByTrainingId(dailyChallengeId: String): DailyChallengeEventEntity? {
    val _sql: String = "SELECT * FROM daily_challenge_event WHERE daily_challenge_id == ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dailyChallengeId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDailyChallengeId: Int = getColumnIndexOrThrow(_stmt, "daily_challenge_id")
        val _result: DailyChallengeEventEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDailyChallengeId: String
          _tmpDailyChallengeId = _stmt.getText(_columnIndexOfDailyChallengeId)
          _result = DailyChallengeEventEntity(_tmpId,_tmpDailyChallengeId)
        } else {
          _result = null
        }
        _result
      }
    }
  }
}
