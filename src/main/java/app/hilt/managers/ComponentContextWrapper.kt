package app.hilt.managers

/**
 * The files that import ComponentContextWrapper from app.hilt.managers (such as InviteFriendDialog) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper
