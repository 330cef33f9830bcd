/*
 * Reads and writes playback settings in shared preferences under fixed keys that other code reads
 * directly: curr in SurahDownloadJob, repeatstatus in AudioPlayer.onCompletion and LAST_TOTALVALUE
 * in both.
 */
package app.media

import app.data.PrefRepository

class ProgressStore(val prefRepository: PrefRepository) {
    /**
     * Last progress this instance wrote, starting at 0.
     */
    private var lastProgress = 0
    var pendingSeek = 0
    var playbackRate = 1

    fun getProgress(): Int {
        return prefRepository.prefs.sharedPreferences.getInt("mediaPlayerProgress", 0)
    }

    fun setProgress(value: Int) {
        // Skips the write when the value equals the last one written, so repeated ticks at one
        // position cost nothing; since lastProgress starts at 0, a first setProgress(0) is not
        // saved.
        if (value != lastProgress) {
            prefRepository.prefs.saveInt(value, "mediaPlayerProgress")
            lastProgress = value
        }
    }

    fun setRepeatMode(mode: String) {
        // REPEAT_ON, REPEAT_NONE and REPEAT_LIST are the strings onCompletion acts on.
        prefRepository.prefs.saveString("repeatstatus", mode)
    }

    fun getSelected(): Int {
        return prefRepository.prefs.sharedPreferences.getInt("curr", 0)
    }

    fun setSelected(value: Int) {
        prefRepository.prefs.saveInt(value, "curr")
    }

    fun getTotalValue(): Int {
        return prefRepository.prefs.sharedPreferences.getInt("LAST_TOTALVALUE", 0)
    }

    fun setTotalValue(value: Int) {
        prefRepository.prefs.saveInt(value, "LAST_TOTALVALUE")
    }

    // The same key the service and the main screen clear when they hide the bottom player.
    fun getBottomPlayerVis(): Boolean {
        return prefRepository.prefs.getBoolean("BOTTOM_PLAYER_VIS_KEY")
    }

    fun setBottomPlayervis(value: Boolean) {
        prefRepository.prefs.putBoolean("BOTTOM_PLAYER_VIS_KEY", value)
    }
}
