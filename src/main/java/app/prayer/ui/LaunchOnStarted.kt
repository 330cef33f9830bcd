/*
 * Runs a start block built from this activity each time its lifecycle reaches STARTED, cancelling
 * it on stop.
 */
package app.prayer.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

suspend fun CleanPrayerTimesMain.launchLocationStates() {
    repeatOnLifecycle(Lifecycle.State.STARTED, PrayerTimesStartCoroutine(this))
}
