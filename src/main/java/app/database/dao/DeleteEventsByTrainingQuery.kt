/*
 * Removes all events linked to one training_id: the id is bound as parameter 1, one step() runs
 * the delete, and when no rows match the table is left untouched.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DeleteEventsByTrainingQuery(private val trainingId: String) :
        Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM event WHERE training_id = ?"
        connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, trainingId)
            _stmt.step()
        }
    }
}
