package ondemand

/**
 * The files that import UpdateManager from ondemand (such as ModuleDownloadCallback) get app.ondemand.AssetsUpdateManager.
 */
typealias UpdateManager = app.ondemand.AssetsUpdateManager
