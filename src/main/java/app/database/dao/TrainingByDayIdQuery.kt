/*
 * Builds a TrainingDetailsEntity for the training rows whose day_id equals dayId, along with a
 * favorite keyed by day and the events keyed by training. It steps the statement twice. The first
 * pass only gathers keys into two maps, and then the dao's loadFavoritesForDays and
 * loadEventsForTrainings are called with the same connection and maps. The second pass, after
 * reset(), builds the result from the first row and reads the favorite and events out of those
 * maps, so both loaders must run between the passes.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.EventEntity
import app.data.entity.FavoriteEntity
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity
import app.model.TrainingCategory
import app.database.converters.TrainingCategoryConverter

@Suppress("UNCHECKED_CAST")
class TrainingByDayIdQuery(private val dayId: Long, private val dao: TrainingDaoImpl) : Function1<SQLiteConnection, TrainingDetailsEntity> {
    override fun invoke(connection: SQLiteConnection): TrainingDetailsEntity {
        val _sql: String = "SELECT * FROM training WHERE day_id == ?"
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, dayId)
            val _columnIndexOfContentIdentifier: Int = getColumnIndexOrThrow(_stmt, "content_identifier")
            val _columnIndexOfAudiofileIdentifier: Int = getColumnIndexOrThrow(_stmt, "audiofile_identifier")
            val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "content_title")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _columnIndexOfTrainingCategory: Int = getColumnIndexOrThrow(_stmt, "training_category")
            val _columnIndexOfNextTrainingId: Int = getColumnIndexOrThrow(_stmt, "next_training_id")
            // Keys are day ids and values start as null placeholders. For example, two rows with
            // day_id 7 give the single entry {7: null}, because put overwrites duplicates.
            val _collectiondayId: LongSparseArray<FavoriteEntity?> = LongSparseArray<FavoriteEntity?>()
            // Keys are content identifiers, and each starts with an empty list that is added only
            // once per identifier; rows A and B give {A: [], B: []}.
            val _collectioneventsWithTraining: ArrayMap<String, MutableList<EventEntity>> = ArrayMap<String, MutableList<EventEntity>>()
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(_columnIndexOfDayId)
                }
                // A row with a NULL day_id adds no favorite key and later gets a null favorite.
                if (_tmpKey != null) {
                    _collectiondayId.put(_tmpKey, null)
                }
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfContentIdentifier)
                if (!_collectioneventsWithTraining.containsKey(_tmpKey_1)) {
                    _collectioneventsWithTraining.put(_tmpKey_1, ArrayList<EventEntity>())
                }
            }
            // reset() rewinds the statement so that step() starts again at the first row, and the
            // bound dayId stays bound.
            _stmt.reset()
            dao.loadFavoritesForDays(connection, _collectiondayId)
            dao.loadEventsForTrainings(connection, _collectioneventsWithTraining)
            val _result: TrainingDetailsEntity
            // Only the first row becomes the result; later rows matching dayId added keys in the
            // first pass but produce nothing here. If there is no row at all, the call throws
            // IllegalStateException, because the return type is non-null.
            if (_stmt.step()) {
                val _tmpTraining: TrainingEntity
                val _tmpContentIdentifier: String
                _tmpContentIdentifier = _stmt.getText(_columnIndexOfContentIdentifier)
                val _tmpAudiofileIdentifier: String
                _tmpAudiofileIdentifier = _stmt.getText(_columnIndexOfAudiofileIdentifier)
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
                val _tmp: String?
                _tmp = _stmt.getText(_columnIndexOfTrainingCategory)
                val _tmp_1: TrainingCategory? = TrainingCategoryConverter.convert(_tmp)
                // A null from TrainingCategoryConverter ends the call with IllegalStateException.
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'com.library.`data`.model.TrainingCategory', but it was NULL.")
                } else {
                    _tmpTrainingCategory = _tmp_1
                }
                val _tmpNextTrainingId: String?
                if (_stmt.isNull(_columnIndexOfNextTrainingId)) {
                    _tmpNextTrainingId = null
                } else {
                    _tmpNextTrainingId = _stmt.getText(_columnIndexOfNextTrainingId)
                }
                _tmpTraining = TrainingEntity(_tmpContentIdentifier, _tmpAudiofileIdentifier,
                        _tmpContentTitle, _tmpDuration, _tmpDayId, _tmpTrainingCategory,
                        _tmpNextTrainingId)
                val _tmpFavorite: FavoriteEntity?
                val _tmpKey_2: Long?
                if (_stmt.isNull(_columnIndexOfDayId)) {
                    _tmpKey_2 = null
                } else {
                    _tmpKey_2 = _stmt.getLong(_columnIndexOfDayId)
                }
                if (_tmpKey_2 != null) {
                    _tmpFavorite = _collectiondayId.get(_tmpKey_2)
                } else {
                    _tmpFavorite = null
                }
                val _tmpEventsWithTraining: MutableList<EventEntity>
                // getValue throws NoSuchElementException if the identifier is absent from the map;
                // the first pass added every row's content_identifier.
                _tmpEventsWithTraining = _collectioneventsWithTraining.getValue(_stmt.getText(_columnIndexOfContentIdentifier))
                _result = TrainingDetailsEntity(_tmpTraining, _tmpFavorite, _tmpEventsWithTraining)
            } else {
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.library.`data`.database.entities.TrainingDetailsEntity>.")
            }
            _result
        }
    }
}
