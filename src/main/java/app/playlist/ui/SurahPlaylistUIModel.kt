/*
 * One playlist row: the surah, its download progress and status, and two playback flags.
 */
package app.playlist.ui

import free.alquran.holyquran.misc.ItemSurah

data class SurahPlaylistUIModel(
    val surah: ItemSurah,
    val downloadProgress: Int,
    val downloadStatus: Int,
    val isCurrentlyPlaying: Boolean,
    val isPlayerActive: Boolean
)
