/*
 * Loads one training by content_identifier with its favorite and its events, using two passes over
 * one statement. The first pass gathers relation keys. Each non-null day_id goes into a
 * LongSparseArray with a null placeholder, and each content_identifier goes into an ArrayMap with
 * an empty event list. After a reset, TrainingDaoImpl fills both maps on the same connection, and
 * the first row is read again and joined with the map entries for its keys. Returns null when no
 * training matches. TrainingDaoImpl runs it read-only inside a transaction, so the relation
 * queries see the same data as the main one.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.EventEntity
import app.data.entity.FavoriteEntity
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity
import app.database.converter.TypeConverters
import app.model.TrainingCategory
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray

internal class TrainingByContentIdQuery(
    private val contentIdentifier: String,
    private val trainingDao: TrainingDaoImpl,
) : Function1<SQLiteConnection, TrainingDetailsEntity?> {
    override operator fun invoke(_connection: SQLiteConnection): TrainingDetailsEntity? {
        val _sql: String = "SELECT * FROM training WHERE content_identifier = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, contentIdentifier)
            val _columnIndexOfContentIdentifier: Int =
                getColumnIndexOrThrow(_stmt, "content_identifier")
            val _columnIndexOfAudioFileIdentifier: Int =
                getColumnIndexOrThrow(_stmt, "audiofile_identifier")
            val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "content_title")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _columnIndexOfTrainingCategory: Int =
                getColumnIndexOrThrow(_stmt, "training_category")
            val _columnIndexOfNextTrainingId: Int =
                getColumnIndexOrThrow(_stmt, "next_training_id")
            val _collectionFavorite: LongSparseArray<FavoriteEntity?> =
                LongSparseArray<FavoriteEntity?>()
            val _collectionEvents: ArrayMap<String, MutableList<EventEntity>> =
                ArrayMap<String, MutableList<EventEntity>>()
            // Only keys are gathered here; row values are read in the second pass, after the
            // relation maps are filled.
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(_columnIndexOfDayId)
                }
                // A training without a day has no favorite to look up, so a NULL day_id adds no
                // key.
                if (_tmpKey != null) {
                    _collectionFavorite.put(_tmpKey, null)
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfContentIdentifier)
                // containsKey keeps an existing list in place, so repeated identifiers share one
                // list.
                if (!_collectionEvents.containsKey(_tmpKey_1)) {
                    _collectionEvents.put(_tmpKey_1, ArrayList<EventEntity>())
                }
            }
            // reset returns to before the first row and keeps the bound identifier, so the step
            // below reads the same first row again.
            _stmt.reset()
            // With no matching row both maps are empty and both loaders return at once.
            trainingDao.loadFavoritesForDays(_connection, _collectionFavorite)
            trainingDao.loadEventsForTrainings(_connection, _collectionEvents)
            val _result: TrainingDetailsEntity?
            if (_stmt.step()) {
                val _tmpContentIdentifier: String
                _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                val _tmpAudioFileIdentifier: String
                _tmpAudioFileIdentifier = _stmt.getText(_columnIndexOfAudioFileIdentifier)
                val _tmpContentTitle: String
                _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
                val _tmpDuration: String
                _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                val _tmpDayId: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmpDayId = null
                } else {
                    _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                }
                val _tmpTrainingCategory: TrainingCategory
                _tmpTrainingCategory =
                    TypeConverters.toTrainingCategory(_stmt.getText(_columnIndexOfTrainingCategory))
                        ?: error("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL.")
                val _tmpNextTrainingId: String?
                if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
                    _tmpNextTrainingId = null
                } else {
                    _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
                }
                val _tmpTraining: TrainingEntity = TrainingEntity(_tmpContentIdentifier,
                    _tmpAudioFileIdentifier,
                    _tmpContentTitle,
                    _tmpDuration,
                    _tmpDayId,
                    _tmpTrainingCategory,
                    _tmpNextTrainingId)
                val _tmpKey_2: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmpKey_2 = null
                } else {
                    _tmpKey_2 = _stmt.getLong(_columnIndexOfDayId)
                }
                // The favorite is null when the training has no day. It is also null when
                // loadFavoritesForDays found no favorite for that day, because the placeholder
                // stays in place.
                val _tmpFavoriteRelation: FavoriteEntity?
                if (_tmpKey_2 != null) {
                    _tmpFavoriteRelation = _collectionFavorite.get(_tmpKey_2)
                } else {
                    _tmpFavoriteRelation = null
                }
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfContentIdentifier)
                // The first pass put this identifier in the map, so getValue finds the list that
                // loadEventsForTrainings appended to.
                val _tmpEventsCollection: MutableList<EventEntity> =
                    _collectionEvents.getValue(_tmpKey_3)
                _result = TrainingDetailsEntity(_tmpTraining, _tmpFavoriteRelation, _tmpEventsCollection)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
