/*
 * Loads one day by id together with its training, lesson, daily challenge and attachment, using a
 * two-pass read of one statement. The first walk over the rows gathers day ids as keys in four
 * LongSparseArray maps, and DayRelationDao receives those maps. After a reset, the first row is
 * read again and combined with the map entries for its id. The statement is closed in finally.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.AttachmentEntity
import app.data.entity.DailyChallengeEntity
import app.data.entity.DayDetailsEntity
import app.data.entity.DayEntity
import app.data.entity.LessonDetailsEntity
import app.data.entity.TrainingDetailsEntity

class DayDetailsQuery(
    private val dayId: Long,
    private val relationLoader: DayRelationDao,
) : (SQLiteConnection) -> DayDetailsEntity? {
    override fun invoke(connection: SQLiteConnection): DayDetailsEntity? {
        val statement = connection.prepare("SELECT * FROM day WHERE day_id == ?")
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, dayId)
            val _columnIndexOfDayId = getColumnIndexOrThrow(statement, "day_id")
            val _columnIndexOfRequiresSubscription =
                getColumnIndexOrThrow(statement, "requires_subscription")
            val _columnIndexOfDayDescription = getColumnIndexOrThrow(statement, "day_description")
            val _columnIndexOfModuleId = getColumnIndexOrThrow(statement, "module_id")
            val _collectionTraining = LongSparseArray<TrainingDetailsEntity?>()
            val _collectionLessons = LongSparseArray<LessonDetailsEntity?>()
            val _collectionDailyChallenges = LongSparseArray<DailyChallengeEntity?>()
            val _collectionAttachment = LongSparseArray<AttachmentEntity?>()
            // This loop steps through every returned row, not just the first, registering each
            // day_id with a null value in all four maps.
            while (statement.step()) {
                val _tmpKey = statement.getLong(_columnIndexOfDayId)
                _collectionTraining.put(_tmpKey, null)
                val _tmpKeyLessons = statement.getLong(_columnIndexOfDayId)
                _collectionLessons.put(_tmpKeyLessons, null)
                val _tmpKeyDailyChallenges = statement.getLong(_columnIndexOfDayId)
                _collectionDailyChallenges.put(_tmpKeyDailyChallenges, null)
                val _tmpKeyAttachment = statement.getLong(_columnIndexOfDayId)
                _collectionAttachment.put(_tmpKeyAttachment, null)
            }
            // Reset keeps the bound id and rewinds the cursor; without it the following step would
            // find no row and the method would return null even for an existing day.
            statement.reset()
            // The loaders run on the same connection before the day is built, so the lookups below
            // read whatever they left in the maps.
            relationLoader.loadTrainings(connection, _collectionTraining)
            relationLoader.loadLessons(connection, _collectionLessons)
            relationLoader.loadDailyChallenges(connection, _collectionDailyChallenges)
            relationLoader.loadAttachment(connection, _collectionAttachment)
            // Only the first row becomes the result; any later rows contribute keys to the maps
            // but no output.
            val _tmpResult: DayDetailsEntity?
            if (statement.step()) {
                val _tmpDay: DayEntity
                val _tmpDayId = statement.getLong(_columnIndexOfDayId)
                val _tmpRequiresSubscription =
                    statement.getLong(_columnIndexOfRequiresSubscription).toInt() != 0
                val _tmpDayDescription = statement.getText(_columnIndexOfDayDescription)
                val _tmpModuleId = statement.getLong(_columnIndexOfModuleId)
                _tmpDay =
                    DayEntity(_tmpDayId, _tmpRequiresSubscription, _tmpDayDescription, _tmpModuleId)
                // The lookups use the row's own day_id, so a relation absent from its map becomes
                // a null field of DayDetailsEntity.
                val _tmpTrainingsCollection = _collectionTraining[statement.getLong(_columnIndexOfDayId)]
                val _tmpLessonsCollection = _collectionLessons[statement.getLong(_columnIndexOfDayId)]
                val _tmpDailyChallengesCollection =
                    _collectionDailyChallenges[statement.getLong(_columnIndexOfDayId)]
                val _tmpAttachmentCollection = _collectionAttachment[statement.getLong(_columnIndexOfDayId)]
                _tmpResult =
                    DayDetailsEntity(
                        _tmpDay,
                        _tmpTrainingsCollection,
                        _tmpLessonsCollection,
                        _tmpDailyChallengesCollection,
                        _tmpAttachmentCollection,
                    )
            } else {
                // A missing day id gives null.
                _tmpResult = null
            }
            return _tmpResult
        } finally {
            statement.close()
        }
    }
}
