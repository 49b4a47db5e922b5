/*
 * Writes and deletes rows of the workout_with_training table, each row linking a workout id, a
 * position and a training id. Single inserts and deletes each run in their own write transaction
 * through performSuspending. deleteAndInsertAll wraps the interface's own body in one transaction.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.WorkoutTrainingEntity

class WorkoutTrainingDaoImpl(
    private val __db: RoomDatabase
) : WorkoutTrainingDao {
  /**
   * Built once per DAO instance; OR REPLACE overwrites a row whose key conflicts instead of
   * failing.
   */
  internal val __insertionAdapterOfWorkoutTrainingEntity: EntityInsertAdapter<WorkoutTrainingEntity>

  init {
    this.__insertionAdapterOfWorkoutTrainingEntity = object :
        EntityInsertAdapter<WorkoutTrainingEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `workout_with_training` (`workout_id`,`training_position`,`training_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WorkoutTrainingEntity) {
        statement.bindLong(1, entity.workoutId)
        // The Int position is widened because the statement binds integers only as Long.
        statement.bindLong(2, entity.trainingPosition.toLong())
        statement.bindText(3, entity.trainingId)
      }
    }
  }

  public override suspend fun deleteAndInsertAll(workoutId: Long, entities: ArrayList<WorkoutTrainingEntity>): Unit {
    performInTransactionSuspending(__db) {
      // Whatever the inherited body writes is committed together or rolled back together.
      super@WorkoutTrainingDaoImpl.deleteAndInsertAll(workoutId, entities)
    }
  }

  public override suspend fun insert(entity: WorkoutTrainingEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfWorkoutTrainingEntity.insert(_connection, entity)
  }

  public override suspend fun deleteByWorkoutId(workoutId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM workout_with_training WHERE workout_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, workoutId)
      // Removing zero rows is not an error.
      _stmt.step()
    }
  }
}
