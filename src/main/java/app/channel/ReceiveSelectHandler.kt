/*
 * Select waiter for receives that forwards each segment and index call to the wrapped h_2.
 */
package app.channel

import A6.y_2
import v6.L0_2
import v6.h_2

class ReceiveSelectHandler<T>(private val channel: h_2<ChannelResult<T>>): L0_2 {
    override fun a(segment: y_2<*>, index: Int) {
        channel.a(segment, index)
    }
}
