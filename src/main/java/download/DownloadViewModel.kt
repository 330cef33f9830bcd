package download

/**
 * The files that import DownloadViewModel from download (such as TroubleShootDialogFragment) get app.billing3.OnDemandViewModel.
 */
typealias DownloadViewModel = app.billing3.OnDemandViewModel
