package utils

/**
 * The files that import ViewUtils from utils (such as CityManager) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
