package app.dialogs

/**
 * The files that name SearchTextWatcher from app.dialogs (such as LocationFragment) get app.dialogs.TextChangeWatcher.
 */
typealias SearchTextWatcher = app.dialogs.TextChangeWatcher
