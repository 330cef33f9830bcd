package app.reading.diff

/**
 * The files that import VibrateOnPageToggled from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifyVibrationChanged.
 */
typealias VibrateOnPageToggled = app.reading.diff.NotifyVibrationChanged
