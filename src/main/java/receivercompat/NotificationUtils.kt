package receivercompat

/**
 * The files that import NotificationUtils from receivercompat (such as NewMusicService) get app.support.NotificationUtils.
 */
typealias NotificationUtils = app.support.NotificationUtils
