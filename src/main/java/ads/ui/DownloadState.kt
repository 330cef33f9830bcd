package ads.ui

/**
 * The files that import DownloadState from ads.ui (such as MainViewModel) get app.billing3.DownloadState.
 */
typealias DownloadState = app.billing3.DownloadState
