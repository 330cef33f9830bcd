package views

/**
 * The files that import ViewLookup from views (such as ExitAdDialogFragment) get app.views.ViewLookup.
 */
typealias ViewLookup = app.views.ViewLookup
