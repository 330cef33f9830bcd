// The getCurrentSurahDownloadingItemFlow role of app/media/data/MultiRoleHelper (kind 20), on its own.
package app.media.data

import app.data.DownloadRepositoryImpl
import app.media.MusicSessionRepository
import app.prayer.settings.QariRepository
import free.alquran.holyquran.misc.SurahDownloadItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import repository.DownloadRepository

/**
 * The download row of the surah the player is on, for the selected reciter. The session's surah
 * and the reciter are combined, and each new pair switches to that pair's row.
 */
class GetCurrentSurahDownloadingItemFlow(
    val musicSessionRepository: MusicSessionRepository,
    val qariRepository: QariRepository,
    val downloadRepository: DownloadRepository
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun buildStartFlow(): Flow<SurahDownloadItem?> {
        val sessionStates = musicSessionRepository.uiState.map { it.currentSurahId }.distinctUntilChanged()
        val qariFlow = qariRepository.selectedQari
        // Until the saved reciter is loaded, the last stored reciter id stands in.
        return combine(sessionStates, qariFlow) { surahId, qari -> surahId to (qari?.id ?: qariRepository.getLastQariId()) }
            .flatMapLatest { (surahId, qariId) ->
                (downloadRepository as DownloadRepositoryImpl).downloadDao.getAllSurahDownloadItemsFlowById(qariId, surahId)
            }
    }
}
