package logs

/**
 * The files that import AppLogger from logs (such as LoggingInitializer) get logging.AppLogger.
 */
typealias AppLogger = logging.AppLogger
