package app.util

/**
 * The files that import AppUtils from app.util (such as LocationFragment) get app.util2.AppUtils.
 */
typealias AppUtils = app.util2.AppUtils
