package app.home

/**
 * The files that name PendingAction from app.home (such as HomeViewModel) get app.home.ViewAction.
 */
typealias PendingAction = app.home.ViewAction
