/*
 * Chooses its work by kind: either maps one podcast row into a PodcastEntity or returns the
 * ChallengeSelection stored under a view tag. The podcast path prepares its own statement, reads
 * at most one row and closes the statement in finally; the view path accepts the selection held
 * directly or through a WeakReference.
 */
package app.database.dao

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.R
import app.data.entity.PodcastEntity
import app.ui.attrs.ChallengeSelection
import java.lang.ref.WeakReference

// Kind 0 loads the stored podcast; any other kind reads the selection attached to a view tag.
internal class PodcastQueryLambda(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val connection = p1 as SQLiteConnection
                // Only the first row is read; an empty table yields null.
                val statement = connection.prepare("SELECT * FROM podcast LIMIT 1")
                try {
                    // getColumnIndexOrThrow throws if any column is missing, before any row is
                    // read.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfGuestName = getColumnIndexOrThrow(statement, "guest_name")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                    val _columnIndexOfLink = getColumnIndexOrThrow(statement, "link")
                    val _columnIndexOfImage = getColumnIndexOrThrow(statement, "image")
                    val _result: PodcastEntity?
                    if (statement.step()) {
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpGuestName: String
                        _tmpGuestName = statement.getText(_columnIndexOfGuestName)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpLink: String
                        _tmpLink = statement.getText(_columnIndexOfLink)
                        val _tmpImage: String
                        _tmpImage = statement.getText(_columnIndexOfImage)
                        // PodcastEntity takes id last, after guest name, title, link and image.
                        _result = PodcastEntity(_tmpGuestName, _tmpTitle, _tmpLink, _tmpImage, _tmpId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }
            else -> {
                val view = p1 as View
                val `value` = view.getTag(R.id.challengeSelectionTag)
                // A WeakReference tag yields its referent, which is null once the reference has
                // been cleared.
                if (`value` is WeakReference<*>) {
                    return `value`.get() as ChallengeSelection?
                }
                if (`value` is ChallengeSelection) {
                    return `value`
                }
                // Any other tag value, or no tag at all, yields null.
                return null
            }
        }
    }
}
