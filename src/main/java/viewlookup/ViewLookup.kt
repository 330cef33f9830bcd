package viewlookup

/**
 * The files that import ViewLookup from viewlookup (such as CleanBookMarkFragment) get androidx.viewbinding.ViewBindings.
 */
typealias ViewLookup = androidx.viewbinding.ViewBindings
