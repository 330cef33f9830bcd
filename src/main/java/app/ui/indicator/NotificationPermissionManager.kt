package app.ui.indicator

import app.notify.TinyDB

/** The stored options that the calendars read. */
object NotificationPermissionManager {

    /** The Hijri adjustment in days (-2..2) that the adjustment dialog saves; 0 when none. */
    fun getStoredOption(tinyDB: TinyDB): Int = tinyDB.getInt("hijriAdjustmentKey")
}
