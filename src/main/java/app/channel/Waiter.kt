package app.channel

import v6.L0_2

/**
 * Holds an L0_2 waiter; toString is only for debugging.
 */
class Waiter(val waiter: L0_2) {
    override fun toString(): String = "WaiterEB($waiter)"
}
