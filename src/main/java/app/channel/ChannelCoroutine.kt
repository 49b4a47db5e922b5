/*
 * Runs a producer coroutine that is also its channel's send side, closing the channel normally on
 * result or with the cause on cancellation or failure.
 */
package app.channel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

public open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    channel: ChannelImpl<E>
) : ChannelBase<E>(parentContext, channel), ProducerScope<E> {
    override val producer: ChannelCoroutine<E>
        get() = this
    override fun onCancelled(cancelled: Boolean, cause: Throwable) {
        // If closing fails and the coroutine failed rather than being cancelled, the cause goes to
        // the context's exception handler instead of being lost.
        if (!channel.closeWith(withStack = false, cause) && !cancelled)
            handleCoroutineException(context, cause)
    }

    override fun onResult(value: Any?) {
        channel.close(null)
    }
}
