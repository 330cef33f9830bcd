package r6

/**
 * The files that name GeneratedComponentOwner from r6 (such as MainNewPaywallActivity) get components.ComponentHolder.
 */
typealias GeneratedComponentOwner = components.ComponentHolder
