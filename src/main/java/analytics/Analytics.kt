package analytics

/**
 * The files that import Analytics from analytics (such as NewProXActivity) get app.azan.EventLogger.
 */
typealias Analytics = app.azan.EventLogger
