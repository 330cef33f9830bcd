package app.quranreading

/**
 * The files that import ReadingFragmentTask from app.quranreading (such as ReadingEventCollector) get reading.flows.ReadingFragmentCallback.
 */
typealias ReadingFragmentTask = reading.flows.ReadingFragmentCallback
