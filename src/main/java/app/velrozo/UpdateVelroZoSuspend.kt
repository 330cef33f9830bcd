/*
 * Saves the position from a ReadButtonClickedEvent to surah history; any other event type makes
 * the cast throw.
 */
package app.velrozo

import app.events.ReadButtonClickedEvent
import app.events.VelroZoEvent

suspend fun updateVelroZoSuspend(viewModel: SurahViewModel, input: VelroZoEvent) {
        viewModel.surahHistoryRepository.saveSurahHistory((input as ReadButtonClickedEvent).position)
}
