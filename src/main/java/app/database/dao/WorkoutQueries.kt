package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingEntity
import app.data.entity.Workout

// The statements WorkoutDaoImpl runs, one class each.

/** Every workout with its trainings in position order; one entry per workout that has trainings. */
internal class WorkoutsWithTrainingQuery : Function1<SQLiteConnection, Map<Workout, List<TrainingEntity>>> {
  override fun invoke(_connection: SQLiteConnection): Map<Workout, List<TrainingEntity>> {
    // Ids come in ascending order, and mutableMapOf keeps insertion order, so the map follows
    // workout id order.
    val _ids = _connection.prepare("SELECT workout_id FROM workout ORDER BY workout_id").use { _stmt ->
      val _result = mutableListOf<Long>()
      while (_stmt.step()) _result.add(_stmt.getLong(0))
      _result
    }
    // Runs one more query per workout, all on this connection. With no workouts, the result is an
    // empty map.
    return _ids.fold(mutableMapOf()) { _map, _id ->
      _map.apply { putAll(WorkoutTrainingsQuery(_id).invoke(_connection)) }
    }
  }
}

/** Deletes the workout; its trainings links and events go with it (cascade). */
internal class DeleteWorkoutByIdAction(private val workoutId: Long) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    _connection.prepare("DELETE FROM workout WHERE workout_id = ?").use { _stmt ->
      _stmt.bindLong(1, workoutId)
      // A single step runs the DELETE, which returns no rows.
      _stmt.step()
    }
  }
}

/** Inserts the workout and gives its id (a new one for id 0). */
internal class InsertWorkoutAction(private val dao: WorkoutDaoImpl, private val workout: Workout) :
    Function1<SQLiteConnection, Long> {
  /**
   * Returns the row id that SQLite assigned, or the given id if it was not 0.
   */
  override fun invoke(_connection: SQLiteConnection): Long =
      dao.__insertAdapterOfWorkout.insertAndReturnId(_connection, workout)
}

/** Updates the workout's row in place. */
internal class InsertWorkoutWithTrainingAction(private val dao: WorkoutDaoImpl, private val workout: Workout) :
    Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    // Updates the row that matches the workout's primary key. Nothing is inserted when no row
    // matches.
    dao.__updateAdapterOfWorkout.handle(_connection, workout)
  }
}

/** The number of workout rows with this id (0 or 1). */
internal class WorkoutByIdQuery(private val workoutId: Long) : Function1<SQLiteConnection, Int> {
  override fun invoke(_connection: SQLiteConnection): Int =
      _connection.prepare("SELECT COUNT(*) FROM workout WHERE workout_id = ?").use { _stmt ->
        _stmt.bindLong(1, workoutId)
        // COUNT always yields one row, so the 0 fallback applies only if the step gives no row.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
}
