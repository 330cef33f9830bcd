package app.entrypoint

/**
 * Entry point the logging start-up step asks the application component for; it declares no members
 * of its own.
 */
interface LoggingEntryPoint
