/*
 * Draws random values from ThreadLocalRandom.current(), fetched on each call, so each calling
 * thread uses its own generator.
 */
package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.PlatformRandomBase

class ThreadLocalRandomSource : PlatformRandomBase() {
    override fun nextLongInRange(origin: Long, bound: Long): Long =
        ThreadLocalRandom.current().nextLong(origin, bound)

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
