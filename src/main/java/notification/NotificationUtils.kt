package notification

/**
 * The files that import NotificationUtils from notification (such as DiscordWorker) get app.support.NotificationUtils.
 */
typealias NotificationUtils = app.support.NotificationUtils
