package app.events

import app.surah2.SurahUiModel

/**
 * One-off instructions SurahViewModel sends to the surah list screen through its event channel.
 */
sealed interface VelroZoIntent {
    data class PlayAudio(val item: SurahUiModel) : VelroZoIntent

    data object ShowPremium : VelroZoIntent

    data object OpenQuranPage : VelroZoIntent

    data object NavigateBack : VelroZoIntent

    data class OpenPlayer(val surahIndex: Int) : VelroZoIntent
}
