package compat

/**
 * The files that import ContextStrings from compat (such as AudioPlayerFragment) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
