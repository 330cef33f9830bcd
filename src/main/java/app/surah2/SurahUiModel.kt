package app.surah2

import free.alquran.holyquran.misc.ItemSurah

/**
 * Row state for one surah, combining download progress with playback flags.
 */
data class SurahUiModel(
    val surah: ItemSurah,
    val downloadProgress: Int,
    val downloadStatus: Int,
    val isCurrentlyPlaying: Boolean,
    val isPlayerActive: Boolean
)
