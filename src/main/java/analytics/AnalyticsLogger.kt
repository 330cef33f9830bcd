package analytics

/**
 * The files that import AnalyticsLogger from analytics (such as BoardingActivity) get app.azan.EventLogger.
 */
typealias AnalyticsLogger = app.azan.EventLogger
