package views

/**
 * The files that import ViewFinder from views (such as RamadanCalendarFragment) get androidx.viewbinding.ViewBindings.
 */
typealias ViewFinder = androidx.viewbinding.ViewBindings
