package app.database.dao

import app.data.entity.DailyChallengeEntity

internal class DailyChallengeByIdQuery(
    private val id: String,
) : Function1<SqliteConnection, DailyChallengeEntity> {
    /**
     * Unlike the by-day lookup this result is non-null, so a missing id throws rather than
     * returning null.
     */
    override fun invoke(connection: SqliteConnection): DailyChallengeEntity {
        val statement = connection.prepare("SELECT * FROM daily_challenge WHERE id == ?")
        try {
            statement.bindText(1, id)
            val columnIdIndex = getColumnIndexOrThrow(statement, "id")
            val columnDescriptionIndex = getColumnIndexOrThrow(statement, "description")
            val columnTitleIndex = getColumnIndexOrThrow(statement, "title")
            val columnDayIdIndex = getColumnIndexOrThrow(statement, "day_id")
            val _result: DailyChallengeEntity
            if (statement.step()) {
                val _tmpId: String
                _tmpId = statement.getText(columnIdIndex)
                val _tmpDescription: String
                _tmpDescription = statement.getText(columnDescriptionIndex)
                val _tmpTitle: String
                _tmpTitle = statement.getText(columnTitleIndex)
                val _tmpDayId: Long
                _tmpDayId = statement.getLong(columnDayIdIndex)
                _result = DailyChallengeEntity(_tmpDayId,_tmpId,_tmpDescription,_tmpTitle)
            } else {
                // Throwing here makes an empty result a failure for callers expecting exactly one
                // challenge.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.library.`data`.database.entities.DailyChallengeEntity>.")
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
