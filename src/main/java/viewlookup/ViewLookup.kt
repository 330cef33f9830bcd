package viewlookup

/**
 * The files that import ViewLookup from viewlookup (such as CleanBookMarkFragment) get app.views.ViewLookup.
 */
typealias ViewLookup = app.views.ViewLookup
