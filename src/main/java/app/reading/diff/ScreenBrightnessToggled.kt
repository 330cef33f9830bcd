package app.reading.diff

/**
 * The files that import ScreenBrightnessToggled from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifyBrightnessChanged.
 */
typealias ScreenBrightnessToggled = app.reading.diff.NotifyBrightnessChanged
