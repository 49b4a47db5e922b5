package app.crash

import logging.AppLogger

/**
 * Wraps previousHandler, which receives every exception this handler does not absorb.
 */
class UncaughtCrashHandler(
    val previousHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    /**
     * The type is matched by simple class name, not by class reference, so a class of that name in
     * any package matches, and subclasses with other names do not.
     */
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // CannotDeliverBroadcastException is only logged; any other exception goes to the previous handler
        when (exception::class.simpleName) {
            "CannotDeliverBroadcastException" -> {
                AppLogger.error("CustomUncaughtExceptionHandler:: CannotDeliverBroadcastException", exception)
            }

            else -> {
                previousHandler.uncaughtException(thread, exception)
            }
        }
    }
}
