package crash

import d2.J_2
import f2.b_2
import f2.c_2
import f2.g_2
import f2.j
import org.json.JSONArray

/**
 * Registered as a [Thread.UncaughtExceptionHandler].
 *
 * Records a crash report when a stack frame of the exception chain matches, and forwards the
 * crash to the previous handler (if any).
 */
internal class CrashReportHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var curr: Throwable? = e
        var prev: Throwable? = null
        outer@ while (curr != null && curr !== prev) { // Avoid looping forever on exception cycles.
            for (element in curr.stackTrace) {
                // Only the first matching frame counts. The labelled break ends both loops, so one
                // crash records one report.
                if (j.c(element)) {
                    b_2.a(e)
                    c_2.a_2.b(e, c_2.b_2.CrashReport).b()
                    break@outer
                }
            }
            prev = curr
            curr = curr.cause
        }

        // The crash is forwarded whether or not a report was recorded.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashReportHandler? = null

        // Upload no more than 5 of the most recent reports at a time.
        private val MAX_REPORTS_TO_UPLOAD = 5

        /**
         * Uploads crash reports that have been cached to disk.
         */
        fun uploadCrashReports() {
            // When this returns true, nothing is read or uploaded.
            if (J_2.x()) {
                return
            }
            // A null directory gives an empty array, and the upload below still runs with an empty
            // JSON array.
            val cachedCrashyUnitOperationFiles = j.b()?.listFiles(g_2()) ?: emptyArray()
            val cachedReports = cachedCrashyUnitOperationFiles.map { c_2.a_2.c(it) }
            // Sort in reverse chronological order so that the most recent reports come first.
            val validReports =
                cachedReports
                    .filter { it.a() }
                    .sortedWith(TimestampComparator())
            // The payload holds at most the five newest reports, while the callback gets every
            // valid report.
            val serializedReports =
                validReports
                    .take(MAX_REPORTS_TO_UPLOAD)
                    .fold(JSONArray()) { acc, t ->
                        acc.put(t)
                        acc
                    }
            j.f(
                "crash_reports",
                serializedReports,
                CrashUploadCallback(validReports)
            )
        }
    }
}
