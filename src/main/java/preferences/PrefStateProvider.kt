package preferences

import app.prayer.settings.AudioDownloadViewModel

/**
 * Settings-screen flags over the shared settings holder. kind picks the flag isEnabled() reads, as
 * ServiceProvider passes it: 0 the vertical-scroll dot, 1 the Ramadan card (remote), 2 vertical
 * scrolling, 3 the widget row (remote).
 */
class PrefStateProvider(val repository: AudioDownloadViewModel, val kind: Int) {
    fun isEnabled(): Boolean {
        val prefs = repository.tinyDB.preferences
        return when (kind) {
            0 -> prefs.getBoolean("showDotScrollVertical", true)
            1 -> repository.repository.remoteConfigRepo.getRemoteValues().showRamadanCalendar.show
            2 -> prefs.getBoolean("isVerticalScroll", false)
            3 -> repository.repository.remoteConfigRepo.getRemoteValues().showWidget
            else -> false
        }
    }

    fun saveVerticalScrollState(enabled: Boolean) {
        repository.tinyDB.putBoolean("isVerticalScroll", enabled)
    }

    fun markDiscordLinkClicked() {
        repository.tinyDB.putBoolean("discordClicked", true)
    }
}
