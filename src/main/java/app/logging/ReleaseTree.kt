/*
 * A Timber tree that writes warnings and errors to Logcat.
 */
package app.logging

import android.util.Log
import timber.log.Timber

/** Release builds log warnings and errors only. */
object ReleaseTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Untagged lines get a fixed tag, and a throwable's stack trace is appended after a
        // newline.
        Log.println(priority, tag ?: "VelveVia", if (t == null) message else message + '\n' + Log.getStackTraceString(t))
    }
}
