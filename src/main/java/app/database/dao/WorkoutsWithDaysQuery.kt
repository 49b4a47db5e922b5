/*
 * Builds ModuleDetailsEntity values for one module by joining day with module, in two passes over
 * the same statement. The first pass records each distinct id value as a key with an empty list.
 * The statement is then reset, and the DAO's loadDays fills those lists over the same connection.
 * The second pass builds a ModuleEntity from each row and pairs it with the list stored under that
 * row's id.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.data.entity.DayDetailsEntity
import app.data.entity.ModuleDetailsEntity
import app.data.entity.ModuleEntity

internal class WorkoutsWithDaysQuery(
    private val moduleId: Long,
    private val dao: ContentDaoImpl,
) : Function1<SqliteConnection, List<ModuleDetailsEntity>> {
    override fun invoke(connection: SqliteConnection): List<ModuleDetailsEntity> {
        val statement = connection.prepare("SELECT * FROM day JOIN module ON day.module_id = module.id WHERE module.id = ?")
        try {
            // The single placeholder receives the module id.
            statement.bindLong(1, moduleId)
            val columnIdIndex = getColumnIndexOrThrow(statement, "id")
            val columnTitleIndex = getColumnIndexOrThrow(statement, "title")
            val columnDescriptionIndex = getColumnIndexOrThrow(statement, "description")
            val columnIconNameIndex = getColumnIndexOrThrow(statement, "icon_name")
            val columnImageNameIndex = getColumnIndexOrThrow(statement, "image_name")
            val columnFoundationalIndex = getColumnIndexOrThrow(statement, "foundational")
            // Keys are values of the id column, and a placeholder list is made once per distinct
            // key: ids 3, 3, 5 give two keys, 3 and 5.
            val _collectionDay = RelationMap<List<DayDetailsEntity>>()
            while (statement.step()) {
                val _tmpKey: Long
                _tmpKey = statement.getLong(columnIdIndex)
                if (!_collectionDay.containsKey(_tmpKey)) {
                    val _item_1: MutableList<DayDetailsEntity> = mutableListOf()
                        _collectionDay.put(_tmpKey,_item_1)
                }
            }
            // reset() rewinds the prepared statement to before its first row, so the second loop
            // reads the same rows again.
            statement.reset()
            // loadDays must run between the passes: it fills the lists keyed in the first pass,
            // which the second pass then reads.
            dao.loadDays(connection, _collectionDay)
            val _result = mutableListOf<ModuleDetailsEntity>()
            while (statement.step()) {
                val _item: ModuleDetailsEntity
                val _tmpModule: ModuleEntity
                _tmpModule = run {
                    val _tmpId: Long
                    _tmpId = statement.getLong(columnIdIndex)
                    val _tmpTitle: String
                    _tmpTitle = statement.getText(columnTitleIndex)
                    val _tmpDescription: String
                    _tmpDescription = statement.getText(columnDescriptionIndex)
                    val _tmpIconName: String
                    _tmpIconName = statement.getText(columnIconNameIndex)
                    val _tmpImageName: String
                    _tmpImageName = statement.getText(columnImageNameIndex)
                    val _tmpFoundational: Boolean
                    val _tmp: Int
                    // foundational is stored as an integer, and any nonzero value means true: 1
                    // gives true, 0 gives false.
                    _tmp = statement.getLong(columnFoundationalIndex).toInt()
                    _tmpFoundational = _tmp != 0
                    ModuleEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpIconName,_tmpImageName,_tmpFoundational)
                }
                val _collection: List<DayDetailsEntity>
                val _tmpKey_1: Long
                // The key is read again from the same column, so each row finds the list created
                // for it in the first pass.
                _tmpKey_1 = statement.getLong(columnIdIndex)
                val _tmp_1: List<DayDetailsEntity>?
                _tmp_1 = _collectionDay.get(_tmpKey_1)
                // A key with no entry in the map aborts the read with IllegalStateException.
                if (_tmp_1 == null) {
                    error("Required value was null.")
                } else {
                    _collection = _tmp_1
                }
                // Each joined row yields its own entry, and rows with the same id receive the same
                // list instance.
                _item = ModuleDetailsEntity(_tmpModule,_collection)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally also runs when loadDays or a read throws.
            statement.close()
        }
    }
}
