package app.music.ui

import musicstate.MusicState

/**
 * Snapshot of what the player screen shows for the current surah and qari.
 */
data class PlayerUIState(
    @JvmField val currentSurahId: Int,
    @JvmField val currentSurahImgId: Int,
    @JvmField val type: String,
    @JvmField val currentQariTitle: String,
    @JvmField val currentQariId: Int,
    @JvmField val currentSurahTitle: String,
    @JvmField val musicState: MusicState,
    @JvmField val duration: Int,
    @JvmField val isDownloaded: Boolean,
    /** Set when the streamed surah's player failed; the player screen clears it and plays again. */
    @JvmField val streamBroken: Boolean = false
)
