package E7

/**
 * The files that import EventLogger from E7 (such as MainNewPaywallActivity) get app.azan.EventLogger.
 */
typealias EventLogger = app.azan.EventLogger
