package views

/**
 * The files that import ViewFinder from views (such as RamadanCalendarFragment) get app.views.ViewFinder.
 */
typealias ViewFinder = app.views.ViewFinder
