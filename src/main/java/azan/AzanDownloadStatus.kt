package azan

/**
 * The files that import AzanDownloadStatus from azan (such as DatabaseMigration) get download.AzanDownloadStatus.
 */
typealias AzanDownloadStatus = download.AzanDownloadStatus
