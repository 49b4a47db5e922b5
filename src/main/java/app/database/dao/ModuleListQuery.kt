/*
 * Reads every module together with its days, stepping one statement twice. The first pass
 * registers each module id with an empty list. dao.loadDays then fills those lists in one batch.
 * The second pass pairs each module row with the list stored under its id. The statement is closed
 * in finally.
 */
package app.database.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.DayDetailsEntity
import app.data.entity.ModuleDetailsEntity
import app.data.entity.ModuleEntity

internal class ModuleListQuery(
    private val dao: ContentDaoImpl
) : Function1<SQLiteConnection, List<ModuleDetailsEntity>> {
  public override fun invoke(connection: SQLiteConnection): List<ModuleDetailsEntity> {
    val sql: String = "SELECT * FROM module"
    val stmt: SQLiteStatement = connection.prepare(sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(stmt, "description")
      val _columnIndexOfIconName: Int = getColumnIndexOrThrow(stmt, "icon_name")
      val _columnIndexOfImageName: Int = getColumnIndexOrThrow(stmt, "image_name")
      val _columnIndexOfFoundational: Int = getColumnIndexOrThrow(stmt, "foundational")
      val _collectionmodule: LongSparseArray<List<DayDetailsEntity>> =
          LongSparseArray<List<DayDetailsEntity>>()
      while (stmt.step()) {
        val _tmpKey: Long
        _tmpKey = stmt.getLong(_columnIndexOfId)
        // The containsKey check keeps any list already stored for a repeated id. Each module
        // starts with an empty list, so one without days still maps to an empty list rather than
        // null.
        if (!_collectionmodule.containsKey(_tmpKey)) {
          _collectionmodule.put(_tmpKey, ArrayList())
        }
      }
      // Rewinds to the first row for the second pass.
      stmt.reset()
      // Runs on the same connection, so the days are read within whatever scope the caller opened.
      dao.loadDays(connection, _collectionmodule)
      val _result: MutableList<ModuleDetailsEntity> = ArrayList<ModuleDetailsEntity>()
      while (stmt.step()) {
        val _item: ModuleDetailsEntity
        val _tmpModule: ModuleEntity
        val _tmpId: Long
        _tmpId = stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = stmt.getText(_columnIndexOfTitle)
        val _tmpDescription: String
        _tmpDescription = stmt.getText(_columnIndexOfDescription)
        val _tmpIconName: String
        _tmpIconName = stmt.getText(_columnIndexOfIconName)
        val _tmpImageName: String
        _tmpImageName = stmt.getText(_columnIndexOfImageName)
        val _tmpFoundational: Boolean
        val _tmp: Int
        _tmp = stmt.getLong(_columnIndexOfFoundational).toInt()
        _tmpFoundational = _tmp != 0
        _tmpModule =
            ModuleEntity(_tmpTitle,_tmpDescription,_tmpIconName,_tmpImageName,_tmpId,_tmpFoundational)
        val _tmpDaysCollection: List<DayDetailsEntity>
        val _tmpKey_1: Long
        _tmpKey_1 = stmt.getLong(_columnIndexOfId)
        // This check holds as long as loadDays leaves every key from the first pass in the map;
        // otherwise it throws IllegalStateException.
        _tmpDaysCollection = checkNotNull(_collectionmodule.get(_tmpKey_1)) {
            "Required value was null."
        }
        _item = ModuleDetailsEntity(_tmpModule,_tmpDaysCollection)
        _result.add(_item)
      }
      return _result
    } finally {
      stmt.close()
    }
  }
}
