/*
 * Declares a single completion attempt that takes a task and a mode and reports success as a
 * Boolean.
 */
package coroutine.state

interface Matcher<R> {
    fun tryComplete(task: Any?, mode: Any?): Boolean
}
