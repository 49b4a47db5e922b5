package app.channel

import kotlin.coroutines.Continuation

/**
 * Send side of a channel, covering close-handler registration, select registration, closing and
 * non-suspending sends.
 */
interface SendChannel<E> {
    fun send(handler: CloseHandler)
    fun registerSelect(continuation: Continuation<*>, element: Any?): Any
    fun close(cause: Throwable?): Boolean
    fun trySend(element: E): Any
    val isFull: Boolean
}
