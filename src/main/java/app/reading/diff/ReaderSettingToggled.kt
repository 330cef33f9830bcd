package app.reading.diff

/**
 * The files that import ReaderSettingToggled from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifyThemeChanged.
 */
typealias ReaderSettingToggled = app.reading.diff.NotifyThemeChanged
