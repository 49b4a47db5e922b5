package future.bridge

import v6.H_2
import x.b_2.d_2

/**
 * Bridges a job to a future-style result.
 */
object FutureBridge {

    /**
     * Converts the job into a future.
     */
    @JvmStatic
    fun asFuture(job: H_2<*>): d_2<Any> =
        x.b_2.a(FutureAdapter(job))
}
