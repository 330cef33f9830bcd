package app.boarding

/**
 * The files that name PrayerUiState from app.boarding (such as LocationFragment) get app.boarding.ManualCityClickListener.
 */
typealias PrayerUiState = app.boarding.ManualCityClickListener
