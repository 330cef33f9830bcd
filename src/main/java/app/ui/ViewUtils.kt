package app.ui

/**
 * The files that import ViewUtils from app.ui (such as BoardingViewUpdater) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
