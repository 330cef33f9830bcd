package app.startup

import app.prayer.settings.AppRepository

/**
 * Holds the repository; kind is accepted but not stored or used.
 */
class DataLoadTask(val repository: AppRepository, kind: Int) {
    // Re-reads the two "new" dot flags into the repository's showDotState (true once both are gone).
    fun refreshNow() {
        val prefs = repository.tinyDB.preferences
        repository.showDotState.value =
            !(prefs.getBoolean("showDot", true) || prefs.getBoolean("showDotScrollVertical", true))
    }
}
