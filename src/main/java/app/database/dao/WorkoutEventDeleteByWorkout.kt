/*
 * Connection task that deletes every workout_event row for one workout id; when no rows match,
 * nothing is deleted and no error is raised.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

internal class WorkoutEventDeleteByWorkout(
  private val workoutId: Long,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM workout_event WHERE workout_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, workoutId)
      _stmt.step()
    }
  }
}
