package app.reading.diff

/**
 * The files that import AnimationToggled from app.reading.diff (such as ReadingEventCollector) get app.reading.diff.NotifyAutoScrollChanged.
 */
typealias AnimationToggled = app.reading.diff.NotifyAutoScrollChanged
