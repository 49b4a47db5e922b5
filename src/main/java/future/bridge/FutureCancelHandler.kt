package future.bridge

import java.util.concurrent.CancellationException
import v6.H_2
import x.b_2.a_2

class FutureCancelHandler(val callbackState: a_2<Any>, val job: H_2<*>) :
    (Throwable?) -> Unit {
    /**
     * A null error means the job finished normally and its result can be read.
     */
    override fun invoke(error: Throwable?) {
        when {
            error != null -> {
                when (error) {
                    is CancellationException -> {
                        // Job is cancelled
                        callbackState.d = true
                        // Also cancel the result of the Future and clean up if cancelling succeeded
                        callbackState.b?.let { future ->
                            val isFutureCancelled = future.c.cancel(true)
                            // References are dropped only when the cancel actually took effect; if
                            // the future had already completed, its state is kept.
                            if (isFutureCancelled) {
                                callbackState.a = null
                                callbackState.b = null
                                callbackState.c = null
                            }
                        }
                    }

                    else -> {
                        // Job threw an exception
                        callbackState.b(error)
                    }
                }
            }

            else -> {
                // Job returned the value
                callbackState.a(job.F())
            }
        }
    }
}
