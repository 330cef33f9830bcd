package generated

/**
 * The files that import ComponentHolder from generated (such as BoardingActivity) get components.ComponentHolder.
 */
typealias ComponentHolder = components.ComponentHolder
