package timer

import g1.U_2
import g1.b_2
import g1.v_2
import java.util.concurrent.TimeUnit

/**
 * The TokenTimer schedules a runnable for every started token with the [scheduler]
 * and unschedules it again when the token is cancelled.
 *
 * */
internal class TokenTimer(
    val scheduler: b_2,
    val listener: U_2?
) {
    /**
     * The milliseconds after which the runnable of a started token runs.
     */
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(TOKEN_TIMEOUT_IN_MINUTES)

    private val lock = Any()
    private val runnables = mutableMapOf<v_2, Runnable>()

    fun cancel(token: v_2) {
        // The token is removed under the lock, but unscheduling happens outside it. A token that
        // was never started, or is cancelled twice, gives null, and nothing is unscheduled.
        val runnable = synchronized(lock) { runnables.remove(token) }
        runnable?.let { scheduler.a(it) }
    }

    fun start(token: v_2) {
        val runnable =
            TimerRunnable(this, token)
        // Starting the same token again replaces its entry, so a later cancel unschedules only the
        // newest runnable.
        synchronized(lock) { runnables[token] = runnable }
        scheduler.b(runnable, timeoutMillis)
    }

    private companion object {
        val TOKEN_TIMEOUT_IN_MINUTES = 90L
    }
}
