package channels

/**
 * The files that name ChannelHelper from channels (such as ForegroundWorker) get app.support.NotificationUtils.
 */
typealias ChannelHelper = app.support.NotificationUtils
