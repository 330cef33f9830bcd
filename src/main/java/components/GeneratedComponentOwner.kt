package components

/**
 * The files that name GeneratedComponentOwner from components (such as Subscription31PercentOffer) get components.ComponentHolder.
 */
typealias GeneratedComponentOwner = components.ComponentHolder
