/*
 * Runs a caller-built IN query and returns the first column of each row as text; EventDaoImpl uses
 * it to find which training ids have events.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION")
class TrainingIdsInQuery(private val sql: String, private val args: ArrayList<String>) :
        Function1<SQLiteConnection, ArrayList<String>> {
    override fun invoke(connection: SQLiteConnection): ArrayList<String> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // Arguments bind from index 1 in list order, so args must have exactly one entry per
            // placeholder in sql.
            var _argIndex: Int = 1
            for (_item: String in args) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: ArrayList<String> = ArrayList<String>()
            while (_stmt.step()) {
                val _item_1: String
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
