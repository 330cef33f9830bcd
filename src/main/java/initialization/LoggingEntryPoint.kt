package initialization

/**
 * The files that import LoggingEntryPoint from initialization (such as LoggingInitializer) get app.entrypoint.LoggingEntryPoint.
 */
typealias LoggingEntryPoint = app.entrypoint.LoggingEntryPoint
