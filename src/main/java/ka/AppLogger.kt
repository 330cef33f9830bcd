package ka

/**
 * The files that import AppLogger from ka (such as MainNewPaywallActivity) get logging.AppLogger.
 */
typealias AppLogger = logging.AppLogger
