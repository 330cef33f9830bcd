package app.prayer.ui

/**
 * The files that name PrayerAlarmSettingsState from app.prayer.ui (such as HandlePrayerClick) get app.prayer.ui.AlarmState.
 */
typealias PrayerAlarmSettingsState = app.prayer.ui.AlarmState
