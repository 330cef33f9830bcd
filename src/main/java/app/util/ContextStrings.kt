package app.util

/**
 * The files that import ContextStrings from app.util (such as ActivityColorCallback) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
