package app.prayer.ui

/**
 * The files that name RefreshPrayerUiEvent from app.prayer.ui (such as LocationUpdateAction) get app.prayer.ui.PrayerUiRefreshedEvent.
 */
typealias RefreshPrayerUiEvent = app.prayer.ui.PrayerUiRefreshedEvent
