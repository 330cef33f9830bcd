package viewutil

/**
 * The files that import ViewUtils from viewutil (such as RefreshPrayerState) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
