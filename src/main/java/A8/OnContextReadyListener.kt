package A8

/**
 * The files that name OnContextReadyListener from A8 (such as MainNewPaywallActivity) get app.settings.ContextAvailableCallback.
 */
typealias OnContextReadyListener = app.settings.ContextAvailableCallback
