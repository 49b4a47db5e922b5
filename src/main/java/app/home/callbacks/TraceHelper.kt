package app.home.callbacks

import android.os.Trace
import tracing.TraceLabels

/**
 * Thin wrapper that opens and closes [android.os.Trace] sections.
 */
public class TraceHelper {
    public fun beginTrace(label: String) {
        Trace.beginSection(TraceLabels.sectionLabel(label))
    }

    /**
     * Closes the most recently begun section on this thread, so each beginTrace needs one matching
     * call on the same thread.
     */
    public fun endTrace() {
        Trace.endSection()
    }
}
