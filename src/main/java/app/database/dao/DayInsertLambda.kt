/*
 * Wraps a DayEntity insert as a function of the connection that returns the row id from the day
 * insert adapter.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.data.entity.DayEntity

internal class DayInsertLambda(
    private val dao: DayRelationDao,
    private val day: DayEntity,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = dao.dayInsertionAdapter.insertAndReturnId(
        p1 as SQLiteConnection, day
    )
}
