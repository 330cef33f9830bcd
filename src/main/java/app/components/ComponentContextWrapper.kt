package app.components

/**
 * The files that import ComponentContextWrapper from app.components (such as DownloadProgressDialog) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper
