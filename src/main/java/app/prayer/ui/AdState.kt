package app.prayer.ui

/**
 * The files that name AdState from app.prayer.ui (such as CleanPrayerTimesUiState) get app.prayer.ui.AlarmState.
 */
typealias AdState = app.prayer.ui.AlarmState
