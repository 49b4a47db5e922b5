/*
 * Looks up one day row by id and maps its four columns into a DayEntity, closing the prepared
 * statement in finally whatever the outcome.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.DayEntity

class DayByIdQuery(
    private val dayId: Long,
) : (SQLiteConnection) -> DayEntity? {
    override fun invoke(connection: SQLiteConnection): DayEntity? {
        // SQLite accepts == as equality, so this matches rows whose day_id equals the bound id.
        val statement = connection.prepare("SELECT * FROM day WHERE day_id == ?")
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, dayId)
            // Each column index is resolved by name before stepping and throws if the result lacks
            // that column.
            val _columnIndexOfDayId = getColumnIndexOrThrow(statement, "day_id")
            val _columnIndexOfRequiresSubscription =
                getColumnIndexOrThrow(statement, "requires_subscription")
            val _columnIndexOfDayDescription = getColumnIndexOrThrow(statement, "day_description")
            val _columnIndexOfModuleId = getColumnIndexOrThrow(statement, "module_id")
            val _result: DayEntity?
            if (statement.step()) {
                // Only the first returned row is read; requires_subscription becomes true for any
                // nonzero integer, so 1 gives true and 0 gives false.
                val _tmpDayId: Long
                _tmpDayId = statement.getLong(_columnIndexOfDayId)
                val _tmpRequiresSubscription: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_columnIndexOfRequiresSubscription).toInt()
                _tmpRequiresSubscription = _tmp != 0
                val _tmpDayDescription: String
                _tmpDayDescription = statement.getText(_columnIndexOfDayDescription)
                val _tmpModuleId: Long
                _tmpModuleId = statement.getLong(_columnIndexOfModuleId)
                _result =
                    DayEntity(_tmpDayId, _tmpRequiresSubscription, _tmpDayDescription, _tmpModuleId)
            } else {
                // No matching day gives null.
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
