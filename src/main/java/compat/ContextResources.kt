package compat

/**
 * The files that import ContextResources from compat (such as QuarterPickerDialog) get androidx.core.content.ContextCompat.
 */
typealias ContextResources = androidx.core.content.ContextCompat
