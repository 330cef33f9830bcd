package app.settings

/**
 * The files that name ContextReadyListener from app.settings (such as SubscriptionScreen) get app.settings.ContextAvailableCallback.
 */
typealias ContextReadyListener = app.settings.ContextAvailableCallback
