package compat

/**
 * The files that import ContextColors from compat (such as AzanAdapter) get androidx.core.content.ContextCompat.
 */
typealias ContextColors = androidx.core.content.ContextCompat
