package app.util

/**
 * The files that import ViewUtils from app.util (such as HomeUiStateHandler) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
