package counter

/**
 * The files that import DownloadClickListener from counter (such as AzanAdapter) get app.dialogs.DownloadClickListener.
 */
typealias DownloadClickListener = app.dialogs.DownloadClickListener
