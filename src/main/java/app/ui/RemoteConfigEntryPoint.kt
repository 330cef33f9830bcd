package app.ui

/**
 * Entry point the critical start-up step asks the application component for; it declares no
 * members of its own.
 */
interface RemoteConfigEntryPoint
