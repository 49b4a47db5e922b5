/*
 * Implements WorkoutDao on a RoomDatabase; apart from insertOrUpdate, each method wraps one
 * connection task in performSuspending, with reads marked read-only and writes run in a
 * transaction. The init block builds an insert adapter and an update adapter for Workout that bind
 * the same columns the same way: the date through DateConverter and the flags as 1 or 0.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.TrainingEntity
import app.data.entity.Workout
import app.database.converter.DateConverter

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class WorkoutDaoImpl(
  __db: RoomDatabase,
) : WorkoutDao {
  val __db: RoomDatabase

  val __insertAdapterOfWorkout: EntityInsertAdapter<Workout>

  val __updateAdapterOfWorkout: EntityDeleteOrUpdateAdapter<Workout>

  init {
    this.__db = __db
    this.__insertAdapterOfWorkout = object : EntityInsertAdapter<Workout>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `workout` (`workout_id`,`title`,`scheduled_date`,`calendar_enabled`,`notifications_enabled`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Workout) {
        statement.bindLong(1, entity.workoutId)
        statement.bindText(2, entity.title)
        val _tmp: Long? = DateConverter.toTimestamp(entity.scheduledDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false, and
        // any nonzero value reads back as true.
        val _tmp_1: Int = if (entity.calendarEnabled) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.notificationsEnabled) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
      }
    }
    this.__updateAdapterOfWorkout = object : EntityDeleteOrUpdateAdapter<Workout>() {
      // workoutId is bound both as the new value (slot 1) and in the WHERE clause (slot 6), so the
      // row keeps its key; OR ABORT stops the statement on a constraint violation.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `workout` SET `workout_id` = ?,`title` = ?,`scheduled_date` = ?,`calendar_enabled` = ?,`notifications_enabled` = ? WHERE `workout_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Workout) {
        statement.bindLong(1, entity.workoutId)
        statement.bindText(2, entity.title)
        val _tmp: Long? = DateConverter.toTimestamp(entity.scheduledDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        val _tmp_1: Int = if (entity.calendarEnabled) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.notificationsEnabled) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindLong(6, entity.workoutId)
      }
    }
  }

  /**
   * Runs the interface's default body directly, without a performSuspending wrapper here.
   */
  public override suspend fun insertOrUpdate(workout: Workout): Long = super.insertOrUpdate(workout)

  /**
   * Read-only and run inside a transaction; one map entry per workout that has trainings.
   */
  public override suspend fun getAllWorkouts(): Map<Workout, List<TrainingEntity>> = performSuspending(__db,
      true, true, WorkoutsWithTrainingQuery())

  /**
   * Read-only and outside a transaction; the map is empty when the workout has no linked
   * trainings, because the query uses inner joins.
   */
  public override suspend fun getWorkoutById(workoutId: Long): Map<Workout, List<TrainingEntity>> =
      performSuspending(__db, true, false, WorkoutTrainingsQuery(workoutId))

  public override suspend fun deleteWorkoutById(workoutId: Long): Unit =
      performSuspending(__db, false, true, DeleteWorkoutByIdAction(workoutId))

  public override suspend fun insertWorkout(workout: Workout): Long = performSuspending(__db,
      false, true, InsertWorkoutAction(this, workout))

  public override suspend fun updateWorkout(workout: Workout): Unit = performSuspending(__db,
      false, true, InsertWorkoutWithTrainingAction(this, workout))

  public override suspend fun getWorkoutCount(workoutId: Long): Int =
      performSuspending(__db, true, false, WorkoutByIdQuery(workoutId))
}
