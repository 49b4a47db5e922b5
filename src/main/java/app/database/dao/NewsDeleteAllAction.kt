/*
 * Chooses its work by kind: 0 treats the argument as a connection, runs DELETE FROM news and
 * returns Unit; any other kind treats it as a View and returns its parent if that parent is a
 * View, otherwise null.
 */
package app.database.dao

import android.view.View
import androidx.sqlite.SQLiteConnection

class NewsDeleteAllAction(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM news")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                val view = p1 as View
                return (view.parent as? View)
            }
        }
    }
}
