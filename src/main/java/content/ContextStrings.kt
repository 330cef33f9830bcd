package content

/**
 * The files that import ContextStrings from content (such as PremiumScreenFragment) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
