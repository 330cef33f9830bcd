package prayertime

/**
 * The files that import ViewUtils from prayertime (such as HijriMonthFlow) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
