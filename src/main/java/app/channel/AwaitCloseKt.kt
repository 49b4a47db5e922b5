/*
 * Suspends a producer coroutine until the CloseHandler it sends resumes it, then runs block once,
 * even when the wait ends in an exception, which is rethrown.
 */
package app.channel

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend inline fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // The current Job must be this producer itself, so calls from child coroutines fail before
    // suspending.
    if(kotlin.coroutines.coroutineContext[Job] !== this) error("awaitClose() can only be invoked from the producer context")
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val closeHandler = CloseHandler(cont)
            send(closeHandler)
        }
    } catch (e: Throwable) {
        block.invoke()
        throw e
    }
    block.invoke()
}
