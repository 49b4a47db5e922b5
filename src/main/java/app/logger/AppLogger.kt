package app.logger

/** The app's logger under the package some files import it from. */
typealias AppLogger = logging.AppLogger
