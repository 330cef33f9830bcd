package component

/**
 * Implemented by the view-model component that owns the indexed view-model providers; it declares
 * no members of its own.
 */
interface ServiceGraph
