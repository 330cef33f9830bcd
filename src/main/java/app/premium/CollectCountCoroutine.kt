/*
 * Loads data for the given count through a PrayerTimesLoader flow and collects it into a
 * UiEventCollector for the host. The start callback hides the host's progress bar.
 */
package app.premium

import android.app.Activity
import app.prayer.data.PrayerTimesLoader
import app.ui.indicator.NotificationPermissionManager
import kotlinx.coroutines.flow.flow
import app.reading.flows.OnStartFlow
import app.ui.event.UiEventCollector
import app.prayer.PrayerTimesMainHost

internal suspend fun CollectCountCoroutine(
    activity: Activity, count: Int, owner: PrayerTimesMainHost
) {
    // Throws if the host has no prefs yet.
    val tinyDB = owner.prefs!!
    val tinyDB2 = tinyDB
    val k = NotificationPermissionManager.getStoredOption(tinyDB2)
    val b1 = PrayerTimesLoader(activity, count, k, null)
    val jFlow = flow(b1)
    val hostRef = owner
    val p = OnStartFlow(jFlow) {
        HideProgressCoroutine(hostRef)
    }
    p.collect(UiEventCollector(hostRef, 3))
}
