package app.premium

import android.app.Activity
import app.util.ActivityUtils
import analytics.tasks.HijriConverter
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prayer.PrayerTimesMainHost

/**
 * Clears the controller's dates and refreshes, then starts loading for the current month on the
 * main thread.
 */
suspend fun RefreshScheduleCoroutine(
    activity: Activity, owner: PrayerTimesMainHost
) {
    val cal = Calendar.getInstance()
    val d = HijriConverter().fromCalendar(activity, cal)
    // The Hijri year of today is passed on as the count for the loader (whose Ramadan it lists).
    val pendingCount = d.year
    // Throws if the host has no calendar controller yet.
    val ctrl = owner.calendarController!!
    ctrl.dates.clear()
    ctrl.notifyDataSetChanged()
    val hostRef = owner
    ActivityUtils.withActivity(owner) { hostActivity ->
        hostRef.pendingJob = CoroutineScope(Dispatchers.Main).launch {
            CollectCountCoroutine(hostActivity, pendingCount, hostRef)
        }
    }
}
