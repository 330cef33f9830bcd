package app.prayer.ui

/**
 * The files that name PrayerClickEvent from app.prayer.ui (such as PrayerSettingClickHandler) get app.prayer.ui.OnPrayerRowClicked.
 */
typealias PrayerClickEvent = app.prayer.ui.OnPrayerRowClicked
