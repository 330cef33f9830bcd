package app.display

/**
 * The files that import ActivityUtils from app.display (such as InviteFriendDialog) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils
