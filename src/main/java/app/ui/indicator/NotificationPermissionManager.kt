package app.ui.indicator

import androidx.activity.result.ActivityResultLauncher
import app.notify.TinyDB

/** The stored options that the calendars read. */
object NotificationPermissionManager {

    /** The Hijri adjustment in days (-2..2) that the adjustment dialog saves; 0 when none. */
    /** The notification permission's launcher, and what runs once it answers (the prayer screen's sheet). */
    var launcher: ActivityResultLauncher<String>? = null
    var callback: (() -> Unit)? = null

    fun getStoredOption(tinyDB: TinyDB): Int = tinyDB.getInt("hijriAdjustmentKey")
}
