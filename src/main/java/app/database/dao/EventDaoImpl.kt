/*
 * Implements EventDao by handing each operation to Room's performSuspending with a
 * SQLiteConnection block: reads run read-only without a transaction, and writes run writable
 * inside a transaction. Each block is a separate Function1 class in this package, and inserts
 * reach back into the public insert adapter field through EventInsertCallable. getTrainingIdsIn is
 * the only method here that builds its SQL per call, because its placeholder count follows the
 * list size.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.EventEntity
import app.database.converters.DateConverter

public class EventDaoImpl(
    public val __db: RoomDatabase,
) : EventDao {
    /**
     * Public so EventInsertCallable, a separate class, can call insertAndReturnId on it.
     */
    public val __insertAdapterOfEventEntity: EntityInsertAdapter<EventEntity> =
        EventInsertAdapter()

    public override suspend fun insertEvent(event: EventEntity): Long = performSuspending(__db, false, true, EventInsertCallable(this, event))
    public override suspend fun deleteEventsByLesson(lessonId: String): Unit = performSuspending(__db, false, true, DeleteEventsByLessonQuery(lessonId))
    public override suspend fun deleteEventsByTraining(trainingId: String): Unit = performSuspending(__db, false, true, DeleteEventsByTrainingQuery(trainingId))
    public override suspend fun getTrainingIdsIn(trainingIds: ArrayList<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT DISTINCT training_id FROM event WHERE training_id IN (")
        val _inputSize: Int = trainingIds.size
        // One placeholder per id: three ids give IN (?,?,?), and TrainingIdsInQuery binds the ids
        // into them in list order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _functionResult: List<String> = performSuspending(__db, true, false, TrainingIdsInQuery(_sql, trainingIds))
        return _functionResult
    }

    public override suspend fun getAllEvents(): List<EventEntity> {
        val _functionResult: List<EventEntity> = performSuspending(__db, true, false, AllEventsQuery())
        return _functionResult
    }

    public override suspend fun getEventsWithTraining(): List<EventEntity> {
        val _functionResult: List<EventEntity> = performSuspending(__db, true, false, EventsWithTrainingQuery())
        return _functionResult
    }

    private class EventInsertAdapter : EntityInsertAdapter<EventEntity>() {
        protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `event` (`id`,`date_completed`,`lesson_id`,`training_id`,`self_guided_id`) VALUES (nullif(?, 0),?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: EventEntity) {
            statement.bindLong(1, entity.id)
            // Dates are stored as the Long from DateConverter.toTimestamp, and the readers turn it
            // back with fromTimestamp.
            val _tmp: Long? = DateConverter.toTimestamp(entity.dateCompleted)
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmp)
            }
            val _tmpLessonId: String? = entity.lessonId
            if (_tmpLessonId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpLessonId)
            }
            val _tmpTrainingId: String? = entity.trainingId
            if (_tmpTrainingId == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpTrainingId)
            }
            val _tmpSelfGuidedId: String? = entity.selfGuidedId
            if (_tmpSelfGuidedId == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpSelfGuidedId)
            }
        }
    }
}
