/*
 * Holds what the playback controls show: playing and loading flags, current track labels,
 * progress, duration and buffer values, and which buttons are enabled.
 */
package ads.ui

data class PlayerUiState(
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val currentSurahName: String = "",
    val currentReciterName: String = "",
    val currentSurahImage: Int = 0,
    val currentVelroZo: Int = 0,
    val progress: Int,
    val duration: Int = 0,
    val bufferProgress: Int = 0,
    val isNextEnabled: Boolean = true,
    val isPreviousEnabled: Boolean = false,
    val isPlayPauseEnabled: Boolean = true,
    val isHideVisible: Boolean = true
)
