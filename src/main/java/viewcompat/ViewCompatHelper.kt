package viewcompat

/**
 * The files that name ViewCompatHelper from viewcompat (such as CleanBookMarkFragment) get androidx.core.view.ViewCompat.
 */
typealias ViewCompatHelper = androidx.core.view.ViewCompat
