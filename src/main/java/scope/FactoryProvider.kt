package scope

/**
 * Implemented by the activity-retained component, through which activity components are made; it
 * declares no members of its own.
 */
interface FactoryProvider
