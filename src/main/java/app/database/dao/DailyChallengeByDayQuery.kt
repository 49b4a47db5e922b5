/*
 * Looks up one daily challenge by its day number. Invoked with an open connection, it prepares a
 * parameterised SELECT, binds the day, reads at most one row into a DailyChallengeEntity and
 * returns null when no row matches. DailyChallengeDaoImpl passes an instance to performSuspending
 * as the block to run.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.DailyChallengeEntity

internal class DailyChallengeByDayQuery(
    private val dayId: Long,
) : Function1<SQLiteConnection, DailyChallengeEntity?> {
    override fun invoke(connection: SQLiteConnection): DailyChallengeEntity? {
        val statement = connection.prepare("SELECT * FROM daily_challenge WHERE day_id == ?")
        try {
            // Parameter indexes start at 1, so the single placeholder receives the day.
            statement.bindLong(1, dayId)
            // Columns are found by name, so the reads below do not depend on the table's column
            // order; a missing column throws before any row is read.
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
                // The constructor takes the day id first, then id, description and title.
                _result = DailyChallengeEntity(_tmpDayId,_tmpId,_tmpDescription,_tmpTitle)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement both on return and when a read throws.
            statement.close()
        }
    }
}
