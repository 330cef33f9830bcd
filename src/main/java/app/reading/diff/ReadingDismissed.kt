package app.reading.diff

/**
 * The files that import ReadingDismissed from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifySettingsClosed.
 */
typealias ReadingDismissed = app.reading.diff.NotifySettingsClosed
