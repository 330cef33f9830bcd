package generated

/**
 * The files that name GeneratedComponentOwner from generated (such as SubscriptionScreen) get components.ComponentHolder.
 */
typealias GeneratedComponentOwner = components.ComponentHolder
