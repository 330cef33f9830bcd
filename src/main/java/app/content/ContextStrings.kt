package app.content

/**
 * The files that import ContextStrings from app.content (such as DownloadIconUpdater) get androidx.core.content.ContextCompat.
 */
typealias ContextStrings = androidx.core.content.ContextCompat
