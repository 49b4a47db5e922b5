/*
 * Write block for EventDaoImpl.insertEvent: inserts one event through the dao's adapter and
 * returns the row id Room reports.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.EventEntity

class EventInsertCallable(private val dao: EventDaoImpl, private val event: EventEntity) :
        Function1<SQLiteConnection, Long> {
    override fun invoke(connection: SQLiteConnection): Long = dao.__insertAdapterOfEventEntity.insertAndReturnId(connection, event)
}
