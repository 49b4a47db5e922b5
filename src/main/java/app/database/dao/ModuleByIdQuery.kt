/*
 * Reads the module row with a given id and maps it to a ModuleEntity. When no row matches, it
 * throws instead of returning null. The statement is closed in finally whether mapping succeeds or
 * throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.ModuleEntity

internal class ModuleByIdQuery(
    private val moduleId: Long
) : Function1<SQLiteConnection, ModuleEntity> {
  public override fun invoke(connection: SQLiteConnection): ModuleEntity {
    val sql: String = "SELECT * FROM module WHERE id == ?"
    val stmt: SQLiteStatement = connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      stmt.bindLong(_argIndex, moduleId)
      // Each getColumnIndexOrThrow call throws if the result lacks that column name.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(stmt, "description")
      val _columnIndexOfIconName: Int = getColumnIndexOrThrow(stmt, "icon_name")
      val _columnIndexOfImageName: Int = getColumnIndexOrThrow(stmt, "image_name")
      val _columnIndexOfFoundational: Int = getColumnIndexOrThrow(stmt, "foundational")
      val _result: ModuleEntity
      // Only one step is taken, so at most one row is mapped.
      if (stmt.step()) {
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
        // foundational is stored as an integer, and any nonzero value reads as true.
        _tmpFoundational = _tmp != 0
        // Arguments follow the constructor order, with title first and id fifth, not the column
        // order.
        _result = ModuleEntity(_tmpTitle,_tmpDescription,_tmpIconName,_tmpImageName,_tmpId,_tmpFoundational)
      } else {
        // error throws IllegalStateException, so a caller gets an exception, not null, for an
        // unknown id.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.library.`data`.database.entities.ModuleEntity>.")
      }
      return _result
    } finally {
      stmt.close()
    }
  }
}
