package app.compat

/**
 * The files that import ContextStrings from app.compat (such as LocationFragment) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
