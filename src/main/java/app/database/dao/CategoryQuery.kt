/*
 * Connection task that reads every category row into a new ArrayList, in the order SQLite returns
 * them.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.CategoryEntity

internal class CategoryQuery() : Function1<SQLiteConnection, ArrayList<CategoryEntity>> {
  override fun invoke(_connection: SQLiteConnection): ArrayList<CategoryEntity> {
    val _sql: String = "SELECT * FROM category"
    return _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _result: ArrayList<CategoryEntity> = arrayListOf()
      // Each step yields one row; an empty table leaves the loop at once and returns an empty
      // list.
      while (_stmt.step()) {
        val _item: CategoryEntity
        val _tmpCategoryId: String
        _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        _item = CategoryEntity(categoryId=_tmpCategoryId, name=_tmpName)
        _result.add(_item)
      }
      _result
    }
  }
}
