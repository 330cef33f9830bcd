package ui

/**
 * The files that import ViewUtils from ui (such as PaywallCheckChangeListener) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
