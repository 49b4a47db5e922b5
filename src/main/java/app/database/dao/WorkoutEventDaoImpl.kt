/*
 * Room DAO implementation for workout_event rows. Two adapters built in init perform the writes;
 * the insert and update lambda classes reach them through their internal fields and run them
 * through performSuspending as transactional writes. Reads run read-only outside a transaction,
 * and dates pass through DateConverter to and from longs. The interface-facing methods at the end
 * delegate to these primitives, and insertOrUpdate wraps the interface's default in one Room
 * transaction.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.database.converter.DateConverter
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.room.util.performSuspending
import app.data.entity.WorkoutEventEntity
import java.util.Date

@Suppress("UNCHECKED_CAST")
public class WorkoutEventDaoImpl(
    __db: RoomDatabase,
) : WorkoutEventDao {
    private val __db: RoomDatabase

    /**
     * Internal so WorkoutEventInsertLambda can call it from outside this class.
     */
    internal val insertAdapter: EntityAdapter<WorkoutEventEntity>

    /**
     * Internal so WorkoutEventUpdateLambda can call it from outside this class.
     */
    internal val updateAdapter: EntityAdapter<WorkoutEventEntity>

    init {
        this.__db = __db
        this.insertAdapter = object : EntityAdapter<WorkoutEventEntity>() {
            // nullif turns a bound id of 0 into NULL, so an entity with id 0 is inserted without
            // an explicit key; any other id is written as given and, with OR REPLACE, replaces a
            // row that clashes with it.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `workout_event` (`id`,`date_completed`,`training_id`,`workout_id`) VALUES (nullif(?, 0),?,?,?)"

            override fun bind(statement: SqliteStatement, entity: WorkoutEventEntity) {
                statement.bindLong(1, entity.id)
                // A null from the converter is stored as SQL NULL instead of being bound as a
                // long.
                val _tmp: Long? = DateConverter.fromDate(entity.dateCompleted)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp)
                }
                statement.bindText(3, entity.trainingId)
                statement.bindLong(4, entity.workoutId)
            }
        }
        this.updateAdapter = object : EntityAdapter<WorkoutEventEntity>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `workout_event` SET `id` = ?,`date_completed` = ?,`training_id` = ?,`workout_id` = ? WHERE `id` = ?"

            // Parameter 5 repeats the id as the WHERE key, so the statement targets the row with
            // the entity's current id.
            override fun bind(statement: SqliteStatement, entity: WorkoutEventEntity) {
                statement.bindLong(1, entity.id)
                val _tmp: Long? = DateConverter.fromDate(entity.dateCompleted)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp)
                }
                statement.bindText(3, entity.trainingId)
                statement.bindLong(4, entity.workoutId)
                statement.bindLong(5, entity.id)
            }
        }
    }

    /**
     * Returns whatever insertAndReturnId gives back, typed Any?.
     */
    override suspend fun insert(entity: WorkoutEventEntity): Any? = performSuspending(__db, false, true, WorkoutEventInsertLambda(this, entity))

    override suspend fun update(entity: WorkoutEventEntity): Unit = performSuspending(__db, false, true, WorkoutEventUpdateLambda(this, entity))

    /**
     * Only the first row the statement yields is returned. The query has no ORDER BY, so with
     * several matches SQLite decides which row comes first.
     */
    override suspend fun getByWorkoutAndTraining(workoutId: Long, trainingId: String):
            WorkoutEventEntity? = performSuspending(__db, true, false, object : Function1<SqliteConnection, WorkoutEventEntity?> {
  override fun invoke(_connection: SqliteConnection): WorkoutEventEntity? {
    val _stmt: SqliteStatement = _connection.prepare("SELECT * FROM workout_event WHERE workout_id = ? AND training_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, workoutId)
      _argIndex = 2
      _stmt.bindText(_argIndex, trainingId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDateCompleted: Int = getColumnIndexOrThrow(_stmt, "date_completed")
      val _columnIndexOfTrainingId: Int = getColumnIndexOrThrow(_stmt, "training_id")
      val _columnIndexOfWorkoutId: Int = getColumnIndexOrThrow(_stmt, "workout_id")
      val _result: WorkoutEventEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDateCompleted: Date
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfDateCompleted)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfDateCompleted)
        }
        val _tmp_1: Date? = DateConverter.toDate(_tmp)
        // A null Date aborts the whole read with IllegalStateException, because the entity's date
        // is non-nullable.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpDateCompleted = _tmp_1
        }
        val _tmpTrainingId: String
        _tmpTrainingId = _stmt.getText(_columnIndexOfTrainingId)
        val _tmpWorkoutId: Long
        _tmpWorkoutId = _stmt.getLong(_columnIndexOfWorkoutId)
        _result = WorkoutEventEntity(_tmpId,_tmpDateCompleted,_tmpTrainingId,_tmpWorkoutId)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
})

    /**
     * A single step() executes the DELETE; an id with no row deletes nothing and does not throw.
     */
    override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true, object : Function1<SqliteConnection, Unit> {
  override fun invoke(_connection: SqliteConnection) {
    val _stmt: SqliteStatement = _connection.prepare("DELETE FROM workout_event WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
})

    override suspend fun deleteByWorkoutId(workoutId: Long): Unit = performSuspending(__db, false, true, WorkoutEventDeleteByWorkout(workoutId))

    /**
     * Returns the workout's events in the order SQLite yields them, or an empty list.
     */
    override suspend fun getByWorkoutId(workoutId: Long): List<WorkoutEventEntity> = performSuspending(__db, true, false, WorkoutEventsByWorkoutQuery(workoutId, this))

    // The interface's first declarations, through the queries above.
    override suspend fun getEventForTraining(workoutId: Long, trainingId: String): WorkoutEventEntity? =
        getByWorkoutAndTraining(workoutId, trainingId)

    /** The workout's first event, or null when it has none. */
    override suspend fun getEventByWorkout(workoutId: Long): WorkoutEventEntity? = getByWorkoutId(workoutId).firstOrNull()

    /**
     * Deletes every event of the workout in one statement, inside a write transaction.
     */
    override suspend fun deleteEventsForWorkout(workoutId: Long) = deleteByWorkoutId(workoutId)

    /**
     * The id returned by insert is dropped, so callers get Unit.
     */
    override suspend fun insertEvent(event: WorkoutEventEntity) {
        insert(event)
    }

    /**
     * Runs through WorkoutEventUpdateLambda and updateAdapter inside a write transaction.
     */
    override suspend fun updateEvent(event: WorkoutEventEntity) = update(event)

    /** The interface's look-up and write, run in one transaction. */
    override suspend fun insertOrUpdate(event: WorkoutEventEntity) =
        __db.withTransaction { super<WorkoutEventDao>.insertOrUpdate(event) }
}
