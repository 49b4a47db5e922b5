/*
 * Deletes every event whose lesson_id equals the given text; EventDaoImpl runs it inside a write
 * transaction, and a single step() executes the statement.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DeleteEventsByLessonQuery(private val lessonId: String) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM event WHERE lesson_id = ?"
        connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, lessonId)
            _stmt.step()
        }
    }
}
