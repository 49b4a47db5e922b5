/*
 * Receiving side of a channel: select registration, polling, cancellation and iteration.
 */
package app.channel

import java.util.concurrent.CancellationException
import z6.l_2

interface ReceiveChannel<E> {

    fun selectReceive(select: l_2):Any

    fun pollValue():Any

    fun cancel(cause: CancellationException)

    operator fun iterator():ChannelIterator<E>
}
