package app.events

import app.surah2.SurahUiModel

/**
 * One-off instructions SurahViewModel sends to the surah list screen through its event channel.
 * The screen's VelroZoEventCollector names the same intents by its own names (NavigateIntent for
 * OpenQuranPage, CloseSearchIntent for NavigateBack, PlayFromPositionIntent for OpenPlayer).
 */
sealed interface VelroZoIntent {
    data object ShowPremium : VelroZoIntent

    data object OpenQuranPage : VelroZoIntent

    data object NavigateBack : VelroZoIntent

    data class OpenPlayer(val position: Int) : VelroZoIntent

    companion object {
        /** A row's play button: the player opens at the surah (bookmarkToggleSuspend sends the same). */
        fun PlayAudio(item: SurahUiModel): VelroZoIntent = AudioButtonClickedIntent(item, item.surah.surah_index)
    }
}
