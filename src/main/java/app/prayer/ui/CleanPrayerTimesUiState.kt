/*
 * Groups the loading flag with location, prayer time, date, alarm, settings and UI sub-states.
 */
package app.prayer.ui

data class CleanPrayerTimesUiState(
    val isLoading: Boolean,
    val location: LocationState,
    val prayerTimes: PrayerTimesState,
    val dateInfo: DateInfoState,
    val alarms: AdState,
    val settings: SettingsState,
    val ui: UiState
)
