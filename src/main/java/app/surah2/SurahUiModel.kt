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
{
    companion object {
        /** A row as SurahListCombiner names its flags: the player is on the surah, and is playing it. */
        operator fun invoke(surah: ItemSurah, downloadProgress: Int, downloadStatus: Int, isCurrent: Boolean, isPlaying: Boolean) =
            SurahUiModel(surah, downloadProgress, downloadStatus, isCurrentlyPlaying = isPlaying, isPlayerActive = isCurrent)
    }
}
