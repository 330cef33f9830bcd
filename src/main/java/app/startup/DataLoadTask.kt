package app.startup

import app.prayer.settings.AppRepository

/**
 * Holds the repository; kind is accepted but not stored or used.
 */
class DataLoadTask(val repository: AppRepository, kind: Int) {
}
