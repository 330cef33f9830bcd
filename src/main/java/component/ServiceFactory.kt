package component

/**
 * Implemented by the fragment-scoped component; it declares no members of its own.
 */
interface ServiceFactory
