/*
 * Reads the whole daily_challenge table into a list sorted by day_id ascending, building one
 * DailyChallengeEntity per row. An empty table yields an empty list, and the statement is closed
 * in every case.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.data.entity.DailyChallengeEntity

internal class DailyChallengesQuery : Function1<SqliteConnection, List<DailyChallengeEntity>> {
    override fun invoke(connection: SqliteConnection): List<DailyChallengeEntity> {
        val statement = connection.prepare("SELECT * FROM daily_challenge ORDER BY day_id ASC")
        try {
            // Column positions are looked up once, before the loop, and reused for every row.
            val columnIdIndex = getColumnIndexOrThrow(statement, "id")
            val columnDescriptionIndex = getColumnIndexOrThrow(statement, "description")
            val columnTitleIndex = getColumnIndexOrThrow(statement, "title")
            val columnDayIdIndex = getColumnIndexOrThrow(statement, "day_id")
            val _result = mutableListOf<DailyChallengeEntity>()
            // Each step() advances one row; the loop ends when step() returns false.
            while (statement.step()) {
                val _item: DailyChallengeEntity
                val _tmpId: String
                _tmpId = statement.getText(columnIdIndex)
                val _tmpDescription: String
                _tmpDescription = statement.getText(columnDescriptionIndex)
                val _tmpTitle: String
                _tmpTitle = statement.getText(columnTitleIndex)
                val _tmpDayId: Long
                _tmpDayId = statement.getLong(columnDayIdIndex)
                // The argument order is day id, id, description, title.
                _item = DailyChallengeEntity(_tmpDayId,_tmpId,_tmpDescription,_tmpTitle)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally also runs when a read inside the loop throws.
            statement.close()
        }
    }
}
