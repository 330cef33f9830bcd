/*
 * Hides the host's progress bar, and throws if the host's binding is null.
 */
package app.premium

import android.view.View
import app.prayer.PrayerTimesMainHost

internal suspend fun HideProgressCoroutine(
    owner: PrayerTimesMainHost
) {
    val binding = owner.binding
    binding!!.progressBar.visibility = View.GONE
}
