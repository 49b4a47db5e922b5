/*
 * Serves two unrelated jobs behind one function type, chosen by the caseIndex fixed at
 * construction: mapping every module row to a ModuleEntity, or extracting the value from a
 * QueryResult. Input and output are both Any?, so the caller must pass the type its case expects.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.ModuleEntity
import model.QueryResult

// Case 0 loads all modules; any other case unwraps the result's value.
private class SwitchQuery(
  public val caseIndex: Int,
) : Function1<Any?, Any?> {
  public override operator fun invoke(p1: Any?): Any? = when(caseIndex) {
      0 -> {
    // A non-connection argument makes this cast throw ClassCastException.
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val sql: String = "SELECT * FROM module"
    connection.prepare(sql).use { stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(stmt, "description")
      val _columnIndexOfIconName: Int = getColumnIndexOrThrow(stmt, "icon_name")
      val _columnIndexOfImageName: Int = getColumnIndexOrThrow(stmt, "image_name")
      val _columnIndexOfFoundational: Int = getColumnIndexOrThrow(stmt, "foundational")
      // Unlike the module list with days, this yields plain ModuleEntity objects, and an empty
      // table gives an empty list.
      val _result: MutableList<ModuleEntity> = mutableListOf()
      while (stmt.step()) {
        val _item: ModuleEntity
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
        // Any nonzero integer reads as true.
        _tmpFoundational = _tmp != 0
        _item =
            ModuleEntity(_tmpTitle,_tmpDescription,_tmpIconName,_tmpImageName,_tmpId,_tmpFoundational)
        _result.add(_item)
      }
      _result
    }
  }
      else -> {
    // Any caseIndex other than 0, negative ones included, lands here.
    val result: QueryResult = p1 as QueryResult
    result.value
  }
  }
}
