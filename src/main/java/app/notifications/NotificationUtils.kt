package app.notifications

/**
 * The files that import NotificationUtils from app.notifications (such as ActivityAttachHandler) get app.support.NotificationUtils.
 */
typealias NotificationUtils = app.support.NotificationUtils
