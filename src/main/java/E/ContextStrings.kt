package E

/**
 * The files that import ContextStrings from E (such as MainNewPaywallActivity) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
