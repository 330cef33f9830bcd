package app.common

import app.data.DownloadRepositoryImpl
import app.data.SurahRepository
import app.media.MusicSessionRepository
import app.music.MusicState
import app.prayer.settings.QariRepository
import app.surah2.SurahUiModel
import free.alquran.holyquran.misc.ItemSurah
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The surah list rows of the surah screen (SurahViewModel's uiState): the surahs matching the
 * search query, each with the selected reciter's download state and whether the player is on it.
 */
class ObserveSurahUiStateUseCase(
    private val surahRepository: SurahRepository,
    private val qariRepository: QariRepository,
    private val downloadRepository: DownloadRepositoryImpl,
    private val musicSessionRepository: MusicSessionRepository
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(searchQuery: Flow<String?>): Flow<List<SurahUiModel>> {
        // Downloads are per reciter; a reciter not loaded yet counts as the last saved one.
        val downloads = qariRepository.selectedQari.flatMapLatest { qari ->
            downloadRepository.downloadDao.getAllSurahDownloadItemsFlowByQariId(
                qari?.id ?: qariRepository.getLastQariId()
            )
        }
        return combine(searchQuery, downloads, musicSessionRepository.uiState) { query, items, player ->
            // A download's velroZo is the surah number, one above the surah's 0-based index.
            val byIndex = items.orEmpty().filterNotNull().associateBy { it.velroZo - 1 }
            surahRepository.getSurahs().filter { matches(it, query) }.map { surah ->
                val download = byIndex[surah.surah_index]
                val isCurrent = player.currentSurahId == surah.surah_index
                SurahUiModel(
                    surah = if (download != null) surah.copy(surahDownloadItem = download) else surah,
                    downloadProgress = download?.progress ?: 0,
                    downloadStatus = download?.surahStatus ?: 2,
                    isCurrentlyPlaying = isCurrent && player.musicState.isPlaying,
                    isPlayerActive = isCurrent && player.musicState != MusicState.Initial &&
                        player.musicState != MusicState.Stopped && player.musicState != MusicState.Error
                )
            }
        }
    }

    companion object {
        /**
         * A blank or null query matches every surah; otherwise the English or Arabic name, the
         * surah number or one of its keywords must contain it, ignoring case.
         */
        fun matches(surah: ItemSurah, query: String?): Boolean {
            val text = query?.trim().orEmpty()
            if (text.isEmpty()) return true
            return surah.text.contains(text, ignoreCase = true) ||
                surah.arabc.contains(text) ||
                (surah.surah_index + 1).toString() == text ||
                surah.keywords.any { it.contains(text, ignoreCase = true) }
        }
    }
}
