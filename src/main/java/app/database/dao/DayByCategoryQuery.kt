/*
 * Runs a paged query for the days whose training is linked to a given category, then attaches each
 * day's training, lesson, daily challenge and attachment. One prepared statement is read twice.
 * The first pass puts each day_id as a key into four LongSparseArray maps, and those maps go to
 * the DayRelationDao loaders. After a reset, the second pass builds one DayDetailsEntity per row
 * from its columns plus the map entries for its id. The statement is closed in finally whether
 * building succeeds or throws.
 */
package app.database.dao

import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity
import app.data.entity.AttachmentEntity
import app.data.entity.DailyChallengeEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.TrainingDetailsEntity
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class DayByCategoryQuery(
    private val categoryId: String,
    private val limit: Int,
    private val offset: Int,
    private val relationLoader: DayRelationDao,
) : (SQLiteConnection) -> List<DayDetailsEntity> {
    override fun invoke(connection: SQLiteConnection): List<DayDetailsEntity> {
        // Joins day to training and to training_with_category, so a day appears once for each
        // matching training row, and SELECT * carries columns from all three tables.
        val statement =
            connection.prepare(
                "SELECT * FROM day \n        JOIN training ON day.day_id = training.day_id \n        JOIN training_with_category ON training.content_identifier = training_with_category.training_id \n        WHERE training_with_category.category_id = ? \n        LIMIT ? OFFSET ?",
            )
        try {
            // Placeholders are bound in SQL order: 1 is the category id, 2 the limit, 3 the
            // offset; with limit 10 and offset 30 the database skips 30 joined rows and returns up
            // to 10.
            var _argIndex = 1
            statement.bindText(_argIndex, categoryId)
            _argIndex = 2
            statement.bindLong(_argIndex, limit.toLong())
            _argIndex = 3
            statement.bindLong(_argIndex, offset.toLong())
            val _columnIndexOfDayId = getColumnIndexOrThrow(statement, "day_id")
            val _columnIndexOfRequiresSubscription =
                getColumnIndexOrThrow(statement, "requires_subscription")
            val _columnIndexOfDayDescription = getColumnIndexOrThrow(statement, "day_description")
            val _columnIndexOfModuleId = getColumnIndexOrThrow(statement, "module_id")
            val _collectionTraining = LongSparseArray<TrainingDetailsEntity?>()
            val _collectionLessons = LongSparseArray<LessonDetailsEntity?>()
            val _collectionDailyChallenges = LongSparseArray<DailyChallengeEntity?>()
            val _collectionAttachment = LongSparseArray<AttachmentEntity?>()
            // The first pass only collects keys: each row's day_id is put with a null value into
            // all four maps, so a day id seen on two rows stays a single key.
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
            // Rewinds the statement to before its first row with its bindings kept, so the second
            // pass walks the same rows; without it the next step would report no row and the list
            // would come back empty.
            statement.reset()
            // The relation maps are handed to the loaders between the passes, on the same
            // connection, before any DayDetailsEntity is built.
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
                // requires_subscription is read as an integer: 0 gives false and any other value,
                // such as 1, gives true.
                _tmp = statement.getLong(_columnIndexOfRequiresSubscription).toInt()
                _tmpRequiresSubscription = _tmp != 0
                val _tmpDayDescription: String
                _tmpDayDescription = statement.getText(_columnIndexOfDayDescription)
                val _tmpModuleId: Long
                _tmpModuleId = statement.getLong(_columnIndexOfModuleId)
                _tmpDay =
                    DayEntity(_tmpDayId, _tmpRequiresSubscription, _tmpDayDescription, _tmpModuleId)
                // Each relation is read from its map by the row's day_id; a key that holds no
                // entity yields null for that field.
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
