/*
 * Connection task that loads one workout together with its trainings as a map keyed by the
 * Workout, with the trainings ordered by their position in the workout. The query joins workout to
 * the link table and then to training, so each row carries the workout columns followed by one
 * training's columns. The loop folds the rows into the map: the Workout built from each row
 * selects its entry, and the row's training is appended to that entry's list.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.TrainingEntity
import app.data.entity.Workout
import app.database.converter.DateConverter
import app.database.converter.TrainingCategoryConverter

internal class WorkoutTrainingsQuery(
  private val workoutId: Long,
) : Function1<SQLiteConnection, Map<Workout, List<TrainingEntity>>> {
  override fun invoke(_connection: SQLiteConnection): Map<Workout, List<TrainingEntity>> {
    // The same id fills both placeholders, one restricting the link rows and one the workout row;
    // with inner joins, a workout that has no linked trainings yields no rows and an empty map.
    val _sql: String = """
            |SELECT workout.*, training.* FROM workout 
            |            JOIN workout_with_training ON ? = workout_with_training.workout_id
            |            JOIN training ON workout_with_training.training_id = training.content_identifier
            |            WHERE workout.workout_id = ? 
            |            ORDER BY workout_with_training.training_position
        """.trimMargin()
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, workoutId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, workoutId)
      // Columns are resolved by name once; a name missing from the result throws before any row is
      // read.
      val _columnIndexOfWorkoutId: Int = getColumnIndexOrThrow(_stmt, "workout_id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfScheduledDate: Int = getColumnIndexOrThrow(_stmt, "scheduled_date")
      val _columnIndexOfCalendarEnabled: Int = getColumnIndexOrThrow(_stmt, "calendar_enabled")
      val _columnIndexOfNotificationsEnabled: Int = getColumnIndexOrThrow(_stmt,
          "notifications_enabled")
      val _columnIndexOfContentIdentifier: Int = getColumnIndexOrThrow(_stmt, "content_identifier")
      val _columnIndexOfAudiofileIdentifier: Int = getColumnIndexOrThrow(_stmt,
          "audiofile_identifier")
      val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "content_title")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
      val _columnIndexOfTrainingCategory: Int = getColumnIndexOrThrow(_stmt, "training_category")
      val _columnIndexOfNextTrainingId: Int = getColumnIndexOrThrow(_stmt, "next_training_id")
      // mutableMapOf keeps insertion order, and rows arrive sorted by training_position, so each
      // list stays in position order; links at positions 0 and 1, for example, give two rows and
      // one entry holding both trainings in that order.
      val _resultMap: MutableMap<Workout, MutableList<TrainingEntity>> = mutableMapOf()
      while (_stmt.step()) {
        val _key_relation: Workout
        _key_relation =
            Workout(workoutId=_stmt.getLong(_columnIndexOfWorkoutId),
            title=_stmt.getText(_columnIndexOfTitle),
            scheduledDate=DateConverter.fromTimestamp(if (_stmt.isNull(_columnIndexOfScheduledDate)) null else _stmt.getLong(_columnIndexOfScheduledDate))
                ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
            calendarEnabled=_stmt.getLong(_columnIndexOfCalendarEnabled).toInt() != 0,
            notificationsEnabled=_stmt.getLong(_columnIndexOfNotificationsEnabled).toInt() != 0)
        // Lookups use Workout's equals and hashCode, so every row of the same workout must build
        // an equal key to land in one entry.
        if (_key_relation !in _resultMap) {
          _resultMap.put(_key_relation, mutableListOf())
        }
        val _tmpRelation: MutableList<TrainingEntity> = _resultMap.getValue(_key_relation)
        // A row whose training columns are all NULL adds no training, which leaves the workout
        // with an empty list.
        if (!(_stmt.isNull(_columnIndexOfContentIdentifier) &&
            _stmt.isNull(_columnIndexOfAudiofileIdentifier) &&
            _stmt.isNull(_columnIndexOfContentTitle) && _stmt.isNull(_columnIndexOfDuration) &&
            _stmt.isNull(_columnIndexOfDayId) && _stmt.isNull(_columnIndexOfTrainingCategory) &&
            _stmt.isNull(_columnIndexOfNextTrainingId))) {
          val _item_1: TrainingEntity
          // dayId and nextTrainingId may be NULL, while a training category code that the
          // converter cannot map throws.
          _item_1 =
              TrainingEntity(contentIdentifier=_stmt.getText(_columnIndexOfContentIdentifier),
              audioFileIdentifier=_stmt.getText(_columnIndexOfAudiofileIdentifier),
              contentTitle=_stmt.getText(_columnIndexOfContentTitle),
              duration=_stmt.getText(_columnIndexOfDuration),
              dayId=if (_stmt.isNull(_columnIndexOfDayId)) null else _stmt.getLong(_columnIndexOfDayId),
              trainingCategory=TrainingCategoryConverter.fromCode(_stmt.getText(_columnIndexOfTrainingCategory))
                  ?: error("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL."),
              nextTrainingId=if (_stmt.isNull(_columnIndexOfNextTrainingId)) null else _stmt.getText(_columnIndexOfNextTrainingId))
          _tmpRelation.add(_item_1)
        }
      }
      _resultMap
    }
  }
}
