package app.hilt.fix

/**
 * The files that name ContextFix from app.hilt.fix (such as InviteFriendDialog) get app.util2.AppUtils.
 */
typealias ContextFix = app.util2.AppUtils
