package modules

/**
 * Implemented by a component that holds only the application module and builds nothing itself; it
 * declares no members of its own.
 */
interface ScopedModule
