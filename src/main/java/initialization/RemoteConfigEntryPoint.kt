package initialization

/**
 * The files that import RemoteConfigEntryPoint from initialization (such as CriticalAppInitializer) get app.ui.RemoteConfigEntryPoint.
 */
typealias RemoteConfigEntryPoint = app.ui.RemoteConfigEntryPoint
