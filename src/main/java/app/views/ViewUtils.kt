package app.views

/**
 * The files that import ViewUtils from app.views (such as QariListAdapter) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
