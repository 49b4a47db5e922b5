/*
 * Loads every workout_event row for one workout id as WorkoutEventEntity objects, converting
 * date_completed through DateConverter. WorkoutEventDaoImpl runs an instance through
 * performSuspending with a connection. No matching rows gives an empty list, and a row whose date
 * converts to null aborts the whole read.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.database.converter.DateConverter
import app.data.entity.WorkoutEventEntity
import java.util.Date

internal class WorkoutEventsByWorkoutQuery(
    private val workoutId: Long,
    dao: WorkoutEventDaoImpl,
) : Function1<SqliteConnection, List<WorkoutEventEntity>> {
    override fun invoke(connection: SqliteConnection): List<WorkoutEventEntity> {
        val statement = connection.prepare("SELECT * FROM workout_event WHERE workout_id = ?")
        try {
            // The single placeholder receives the workout id at index 1.
            statement.bindLong(1, workoutId)
            val columnIdIndex = getColumnIndexOrThrow(statement, "id")
            val columnDateCompletedIndex = getColumnIndexOrThrow(statement, "date_completed")
            val columnTrainingIdIndex = getColumnIndexOrThrow(statement, "training_id")
            val columnWorkoutIdIndex = getColumnIndexOrThrow(statement, "workout_id")
            val _result = mutableListOf<WorkoutEventEntity>()
            // One entity is built per row until step() returns false.
            while (statement.step()) {
                val _item: WorkoutEventEntity
                val _tmpId: Long
                _tmpId = statement.getLong(columnIdIndex)
                val _tmpDateCompleted: Date
                val _tmp: Long?
                if (statement.isNull(columnDateCompletedIndex)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(columnDateCompletedIndex)
                }
                val _tmp_1: Date? = DateConverter.toDate(_tmp)
                // error() throws IllegalStateException, so rows already collected are discarded
                // along with the call.
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                } else {
                    _tmpDateCompleted = _tmp_1
                }
                val _tmpTrainingId: String
                _tmpTrainingId = statement.getText(columnTrainingIdIndex)
                val _tmpWorkoutId: Long
                _tmpWorkoutId = statement.getLong(columnWorkoutIdIndex)
                // The argument order is id, date, training id, workout id, matching the column
                // lookups above.
                _item = WorkoutEventEntity(_tmpId,_tmpDateCompleted,_tmpTrainingId,_tmpWorkoutId)
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed even when a row aborts the read.
            statement.close()
        }
    }
}
