/*
 * Handles an audio-button event by first saving the surah index to history, then sending an
 * AudioButtonClickedIntent effect only if syncPosition allows playback.
 */
package app.velrozo

import app.events.AudioButtonClickedEvent
import app.events.AudioButtonClickedIntent
import app.events.VelroZoEvent

suspend fun bookmarkToggleSuspend(viewModel: SurahViewModel, input: VelroZoEvent) {
        // Input of any other event type makes the cast throw, and the history is saved even when
        // playback is refused.
        val cast = input as AudioButtonClickedEvent
        val pos = cast.item.surah.surah_index
        viewModel.surahHistoryRepository.saveSurahHistory(pos)

        val canPlay = viewModel.checkCanPlayMusicUseCase.syncPosition(pos)
        if (canPlay) {
            viewModel.sendEffect(AudioButtonClickedIntent(cast.item, cast.item.surah.surah_index))
        }
}
