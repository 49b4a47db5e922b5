/*
 * Returns one page of days, each with its related training, lesson, daily challenge and
 * attachment, without any filter or join. The prepared statement is stepped twice. The first pass
 * records every day_id as a key in four LongSparseArray maps, and those maps go to the
 * DayRelationDao loaders. After a reset, the second pass builds a DayDetailsEntity per row from
 * its columns and the map entries for its id. The statement is closed in finally.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.AttachmentEntity
import app.data.entity.DailyChallengeEntity
import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.TrainingDetailsEntity

class DayPagedQuery(
    private val limit: Int,
    private val offset: Int,
    private val relationLoader: DayRelationDao,
) : (SQLiteConnection) -> List<DayDetailsEntity> {
    override fun invoke(connection: SQLiteConnection): List<DayDetailsEntity> {
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM day LIMIT ? OFFSET ?")
        try {
            // limit binds to placeholder 1 and offset to placeholder 2, widened to Long; limit 20
            // with offset 40 skips 40 rows and returns at most 20.
            var _argIndex = 1
            statement.bindLong(_argIndex, limit.toLong())
            _argIndex = 2
            statement.bindLong(_argIndex, offset.toLong())
            // Column indexes are looked up once by name and throw before any row is read if a
            // column is absent.
            val _columnIndexOfDayId = getColumnIndexOrThrow(statement, "day_id")
            val _columnIndexOfRequiresSubscription =
                getColumnIndexOrThrow(statement, "requires_subscription")
            val _columnIndexOfDayDescription = getColumnIndexOrThrow(statement, "day_description")
            val _columnIndexOfModuleId = getColumnIndexOrThrow(statement, "module_id")
            val _collectionTraining = LongSparseArray<TrainingDetailsEntity?>()
            val _collectionLessons = LongSparseArray<LessonDetailsEntity?>()
            val _collectionDailyChallenges = LongSparseArray<DailyChallengeEntity?>()
            val _collectionAttachment = LongSparseArray<AttachmentEntity?>()
            // In the key-collection pass the values stay null and only the set of day ids matters;
            // an empty page leaves all four maps empty.
            while (statement.step()) {
                val _tmpKey: Long
                _tmpKey = statement.getLong(_columnIndexOfDayId)
                _collectionTraining.put(_tmpKey, null)
                val _tmpKeyLessons: Long
                _tmpKeyLessons = statement.getLong(_columnIndexOfDayId)
                _collectionLessons.put(_tmpKeyLessons, null)
                val _tmpKeyDailyChallenges: Long
                _tmpKeyDailyChallenges = statement.getLong(_columnIndexOfDayId)
                _collectionDailyChallenges.put(_tmpKeyDailyChallenges, null)
                val _tmpKeyAttachment: Long
                _tmpKeyAttachment = statement.getLong(_columnIndexOfDayId)
                _collectionAttachment.put(_tmpKeyAttachment, null)
            }
            // The rewind keeps the limit and offset bindings, so the second pass sees the same
            // page; skipping it would make the result list empty.
            statement.reset()
            // All four relation loads finish before the second pass begins, because that pass only
            // reads the maps.
            relationLoader.loadTrainings(connection, _collectionTraining)
            relationLoader.loadLessons(connection, _collectionLessons)
            relationLoader.loadDailyChallenges(connection, _collectionDailyChallenges)
            relationLoader.loadAttachment(connection, _collectionAttachment)
            val _result = mutableListOf<DayDetailsEntity>()
            while (statement.step()) {
                val _item: DayDetailsEntity
                val _tmpDay: DayEntity
                val _tmpDayId: Long
                _tmpDayId = statement.getLong(_columnIndexOfDayId)
                val _tmpRequiresSubscription: Boolean
                val _tmp: Int
                // The integer column is read as Long and narrowed to Int; 0 maps to false and
                // anything else, such as 1, to true.
                _tmp = statement.getLong(_columnIndexOfRequiresSubscription).toInt()
                _tmpRequiresSubscription = _tmp != 0
                val _tmpDayDescription: String
                _tmpDayDescription = statement.getText(_columnIndexOfDayDescription)
                val _tmpModuleId: Long
                _tmpModuleId = statement.getLong(_columnIndexOfModuleId)
                _tmpDay =
                    DayEntity(_tmpDayId, _tmpRequiresSubscription, _tmpDayDescription, _tmpModuleId)
                // A day whose id carries no entity in a map gets null for that relation.
                val _tmpTrainingsCollection: TrainingDetailsEntity?
                _tmpTrainingsCollection = _collectionTraining[statement.getLong(_columnIndexOfDayId)]
                val _tmpLessonsCollection: LessonDetailsEntity?
                _tmpLessonsCollection = _collectionLessons[statement.getLong(_columnIndexOfDayId)]
                val _tmpDailyChallengesCollection: DailyChallengeEntity?
                _tmpDailyChallengesCollection =
                    _collectionDailyChallenges[statement.getLong(_columnIndexOfDayId)]
                val _tmpAttachmentCollection: AttachmentEntity?
                _tmpAttachmentCollection = _collectionAttachment[statement.getLong(_columnIndexOfDayId)]
                _item =
                    DayDetailsEntity(
                        _tmpDay,
                        _tmpTrainingsCollection,
                        _tmpLessonsCollection,
                        _tmpDailyChallengesCollection,
                        _tmpAttachmentCollection,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
