/*
 * Producer coroutine scope that can also send and exposes its owning coroutine.
 */
package app.channel

import kotlinx.coroutines.CoroutineScope

interface ProducerScope<E>: CoroutineScope, SendChannel<E> {
    val producer: ChannelCoroutine<E>
}
