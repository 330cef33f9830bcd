package callbacks

/**
 * The files that name ContextAvailableAction from callbacks (such as BoardingActivity) get app.settings.ContextAvailableCallback.
 */
typealias ContextAvailableAction = app.settings.ContextAvailableCallback
