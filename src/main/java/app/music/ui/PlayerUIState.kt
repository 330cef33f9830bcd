package app.music.ui

import musicstate.MusicState

/**
 * Snapshot of what the player screen shows for the current surah and qari.
 */
data class PlayerUIState(
    val currentSurahId: Int,
    val currentSurahImgId: Int,
    val type: String,
    val currentQariTitle: String,
    val currentQariId: Int,
    val currentSurahTitle: String,
    val musicState: MusicState,
    val duration: Int,
    val isDownloaded: Boolean
)
