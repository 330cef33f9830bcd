package app.reading.diff

/**
 * The files that import SettingToggled from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifyOrientationChanged.
 */
typealias SettingToggled = app.reading.diff.NotifyOrientationChanged
