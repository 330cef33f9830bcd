package scope

/**
 * Implemented by the activity-retained component, which keeps the retained lifecycle behind a
 * caching provider; it declares no members of its own.
 */
interface LazyProvider
