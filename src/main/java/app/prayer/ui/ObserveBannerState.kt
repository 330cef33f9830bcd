/*
 * Asks the location view model to refresh, and does nothing else.
 */
package app.prayer.ui

import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

suspend fun CleanPrayerTimesMain.observePreferences( ) {
    locationViewModel.refresh()
}
