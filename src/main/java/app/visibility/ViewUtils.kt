package app.visibility

/**
 * The files that import ViewUtils from app.visibility (such as WelviRaUiUpdater) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
