/*
 * Connection task that fetches the event recorded for one workout and training, or null when there
 * is none.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.WorkoutEvent
import app.database.converter.DateConverter

internal class WorkoutEventQuery(
  private val workoutId: Long,
  private val trainingId: String,
) : Function1<SQLiteConnection, WorkoutEvent?> {
  override fun invoke(_connection: SQLiteConnection): WorkoutEvent? {
    val _sql: String = "SELECT * FROM workout_event WHERE workout_id = ? AND training_id = ?"
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameters are bound by 1-based position: workoutId fills the first placeholder and
      // trainingId the second.
      _stmt.bindLong(_argIndex, workoutId)
      _argIndex = 2
      _stmt.bindText(_argIndex, trainingId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDateCompleted: Int = getColumnIndexOrThrow(_stmt, "date_completed")
      val _columnIndexOfTrainingId: Int = getColumnIndexOrThrow(_stmt, "training_id")
      val _columnIndexOfWorkoutId: Int = getColumnIndexOrThrow(_stmt, "workout_id")
      // Only the first row is read; if several events match, the rest are ignored.
      val _result: WorkoutEvent?
      if (_stmt.step()) {
        // A NULL date_completed throws IllegalStateException instead of returning an event without
        // a date.
        _result =
            WorkoutEvent(id=_stmt.getLong(_columnIndexOfId),
            dateCompleted=DateConverter.fromTimestamp(if (_stmt.isNull(_columnIndexOfDateCompleted))
            null else _stmt.getLong(_columnIndexOfDateCompleted))
                ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
            trainingId=_stmt.getText(_columnIndexOfTrainingId),
            workoutId=_stmt.getLong(_columnIndexOfWorkoutId))
      } else {
        _result = null
      }
      _result
    }
  }
}
