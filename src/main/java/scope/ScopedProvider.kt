package scope

/**
 * Implemented by the activity-scoped component; it declares no members of its own.
 */
interface ScopedProvider
