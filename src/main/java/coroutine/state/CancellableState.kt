/*
 * Keeps one atomically swapped state that collects submitted tasks into a list until the object is
 * cancelled or completed. Every read and write goes through the shared stateUpdater in
 * compare-and-set retry loops, so a failed swap rereads the state and tries again instead of
 * losing an append.
 */
package coroutine.state

import A6.y_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import v6.L0_2
import v6.f_2
import v6.g_2

class CancellableState<R> : f_2, Matcher<R>, L0_2 {

    inner class Cancelled

    // Read and written only through stateUpdater, which looks the field up by this name
    @Volatile
    private var `state$volatile`: Any? = null

    override fun a(segment: y_2<*>, index: Int) {
    }

    /**
     * Loops until the state is already completed, which is left as it is, or has been swapped to
     * the cancelled marker; that swap replaces any pending task list.
     */
    override fun b(cause: Throwable?) {
        while (true) {
            val state = stateUpdater.get(this)
            if (state === StateMarkers.STATE_COMPLETED) return
            if (cas(state, StateMarkers.STATE_CANCELLED)) return
        }
    }

    override fun tryComplete(task: Any?, mode: Any?): Boolean = updateState(task) == 0

    /**
     * Returns 1 once the task is appended: null or STATE_REG starts a one-element list, and a list
     * is replaced by a copy with the task added. Returns 2 for the cancelled marker and 3 for
     * completed or a Cancelled instance. A g_2 state is reread until it changes.
     */
    fun updateState(task: Any?): Int {
        while (true) {
            val state = stateUpdater.get(this)

            when {
                state is g_2 -> continue
                state == StateMarkers.STATE_COMPLETED -> {
                    return 3
                }
                state is Cancelled -> {
                    return 3
                }
                state == StateMarkers.STATE_CANCELLED -> {
                    return 2
                }
                state == null || state == StateMarkers.STATE_REG -> {
                    val newList = listOf(task)
                    if (cas(state, newList)) return 1
                }
                state is List<*> -> {
                    val newList = state + task
                    if (cas(state, newList)) return 1
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    private fun cas(oldState: Any?, newState: Any?): Boolean =
        stateUpdater.compareAndSet(this, oldState, newState)

    companion object {
        // newUpdater throws if no field with this name exists, so renaming the field breaks
        // initialisation of the class.
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<CancellableState<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                CancellableState::class.java,
                Any::class.java,
                "state\$volatile"
            )
    }
}
