package app.view

/**
 * The files that import ViewUtils from app.view (such as ModuleDownloadAction) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
