package app.reader.events

/**
 * The files that import VibrateChanged from app.reader.events (such as ReadingEventCollector) get app.reader.events.UpdateVibration.
 */
typealias VibrateChanged = app.reader.events.UpdateVibration
