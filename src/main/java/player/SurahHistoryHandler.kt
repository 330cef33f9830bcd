/*
 * Saves the intent's velroZo value to the surah history repository.
 */
package player

import intents.PlayerIntent

class SurahHistoryHandler(private val viewModel: PlayerViewModel, private val intent: PlayerIntent.SurahHistory) {

    suspend fun run(){
        viewModel.surahHistoryRepository.saveSurahHistory(intent.velroZo)
    }
}
