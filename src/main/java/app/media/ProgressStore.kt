package app.media

import app.data.PrefRepository

class ProgressStore(val prefRepository: PrefRepository) {
    private var lastProgress = 0
    private var pendingSeek = 0
    private var playbackRate = 1

    fun getProgress(): Int {
        return prefRepository.prefs.sharedPreferences.getInt("mediaPlayerProgress", 0)
    }

    fun setProgress(value: Int) {
        // Skips the preference write when the value is unchanged since the last call; the first
        // call with 0 is skipped too.
        if (value != lastProgress) {
            prefRepository.prefs.saveInt(value, "mediaPlayerProgress")
            lastProgress = value
        }
    }

    fun setRepeatMode(mode: String) {
        prefRepository.prefs.saveString("repeatstatus", mode)
    }
}
