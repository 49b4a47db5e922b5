package logging

import timber.log.Timber

/**
 * The app's one logger: every message goes to the Timber trees that the application plants for its
 * build flavour (none in IAP builds, so nothing is logged there).
 */
object AppLogger {

    /**
     * Timber takes the throwable first; with null, only the message is logged.
     */
    @JvmStatic
    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) {
        Timber.e(throwable, message)
    }

    @JvmStatic
    fun info(message: String, vararg args: Any?) {
        // args are formatted into message only when some are passed; with none, a '%' is logged as
        // is.
        Timber.i(message, *args)
    }

    @JvmStatic
    fun warn(message: String) {
        Timber.w(message)
    }

    @JvmStatic
    fun debug(message: String) {
        Timber.d(message)
    }

    // The same calls under the other names the tree gives them.

    /** This logger, for the calls written as `AppLogger.logger.…` and `AppLogger.instance.…`. */
    @JvmStatic
    val logger: AppLogger
        get() = this

    @JvmStatic
    val instance: AppLogger
        get() = this

    @JvmStatic
    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) = error(message, throwable)

    @JvmStatic
    @JvmOverloads
    fun logError(message: String, throwable: Throwable? = null) = error(message, throwable)

    @JvmStatic
    fun logException(message: String, throwable: Throwable) = error(message, throwable)

    @JvmStatic
    fun logHandledError(message: String, throwable: Throwable) = error(message, throwable)

    /**
     * Same as error, with the throwable required.
     */
    @JvmStatic
    fun b(message: String, throwable: Throwable) = error(message, throwable)

    /**
     * Passes no args, so message is never formatted.
     */
    @JvmStatic
    fun i(message: String) = info(message)

    /**
     * Info level, unlike the error aliases, with the throwable attached when given.
     */
    @JvmStatic
    @JvmOverloads
    fun log(message: String, throwable: Throwable? = null) {
        Timber.i(throwable, message)
    }

    @JvmStatic
    fun d(message: String) = debug(message)

    @JvmStatic
    fun w(message: String) = warn(message)

    /**
     * Unlike warn, this takes an optional throwable.
     */
    @JvmStatic
    @JvmOverloads
    fun warning(message: String, throwable: Throwable? = null) {
        Timber.w(throwable, message)
    }
}
