/*
 * Holds distinct marker objects that CancellableState compares against its stored state to tell
 * the states apart.
 */
package coroutine.state

import A6.B_2

object StateMarkers {
    @JvmField
    val STATE_REG = B_2("STATE_REG")
    @JvmField
    val STATE_COMPLETED = B_2("STATE_COMPLETED")
    @JvmField
    val STATE_CANCELLED = B_2("STATE_CANCELLED")
}
