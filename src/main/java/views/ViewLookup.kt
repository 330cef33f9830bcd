package views

/**
 * The files that import ViewLookup from views (such as ExitAdDialogFragment) get androidx.viewbinding.ViewBindings.
 */
typealias ViewLookup = androidx.viewbinding.ViewBindings
