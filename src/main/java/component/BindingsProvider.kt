package component

/**
 * Implemented by the activity-scoped component that hands out the set of registered view-model
 * keys; it declares no members of its own.
 */
interface BindingsProvider
