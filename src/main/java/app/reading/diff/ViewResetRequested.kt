package app.reading.diff

/**
 * The files that import ViewResetRequested from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifySettingsReset.
 */
typealias ViewResetRequested = app.reading.diff.NotifySettingsReset
