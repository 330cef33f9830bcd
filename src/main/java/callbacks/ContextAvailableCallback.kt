package callbacks

/**
 * The files that import ContextAvailableCallback from callbacks (such as LanguagesActivity) get app.settings.ContextAvailableCallback.
 */
typealias ContextAvailableCallback = app.settings.ContextAvailableCallback
