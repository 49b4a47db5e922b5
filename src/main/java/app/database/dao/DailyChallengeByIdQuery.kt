/*
 * Fetches one daily challenge by its text id with the same steps as the by-day lookup: prepare,
 * bind, find columns by name, read at most one row, then close the statement.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.DailyChallengeEntity

internal class DailyChallengeByIdQuery(
    private val id: String,
) : Function1<SQLiteConnection, DailyChallengeEntity?> {
    /**
     * Like the by-day lookup, a missing id gives null.
     */
    override fun invoke(connection: SQLiteConnection): DailyChallengeEntity? {
        val statement = connection.prepare("SELECT * FROM daily_challenge WHERE id == ?")
        try {
            // The id is bound as text, matching how the DAO's insert adapter writes the id column.
            statement.bindText(1, id)
            val columnIdIndex = getColumnIndexOrThrow(statement, "id")
            val columnDescriptionIndex = getColumnIndexOrThrow(statement, "description")
            val columnTitleIndex = getColumnIndexOrThrow(statement, "title")
            val columnDayIdIndex = getColumnIndexOrThrow(statement, "day_id")
            val _result: DailyChallengeEntity?
            if (statement.step()) {
                val _tmpId: String
                _tmpId = statement.getText(columnIdIndex)
                val _tmpDescription: String
                _tmpDescription = statement.getText(columnDescriptionIndex)
                val _tmpTitle: String
                _tmpTitle = statement.getText(columnTitleIndex)
                val _tmpDayId: Long
                _tmpDayId = statement.getLong(columnDayIdIndex)
                // The argument order is day id, id, description, title, not the column order of
                // the SQL.
                _result = DailyChallengeEntity(_tmpDayId,_tmpId,_tmpDescription,_tmpTitle)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The statement is closed whether the read returns or throws.
            statement.close()
        }
    }
}
