package app.core

/**
 * The files that import ContextStrings from app.core (such as LocationClient) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
