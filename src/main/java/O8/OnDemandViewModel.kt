package O8

/**
 * The files that import OnDemandViewModel from O8 (such as CleanFirstFragment) get app.billing3.OnDemandViewModel.
 */
typealias OnDemandViewModel = app.billing3.OnDemandViewModel
