package logging

import timber.log.Timber

/**
 * The app's one logger: every message goes to the Timber trees that the application plants for its
 * build flavour (none in IAP builds, so nothing is logged there).
 */
object AppLogger {

    @JvmStatic
    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) {
        Timber.e(throwable, message)
    }

    @JvmStatic
    fun info(message: String, vararg args: Any?) {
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
}
