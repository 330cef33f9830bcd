// The playlist-data role of BoardingBinding (the merged class the player's MusicPlayerViewModel
// takes as playlistDataUseCase and SurahPlaylistCombiner reads the surahs from), on its own.
package app.quran.qari

import app.data.DownloadRepositoryImpl
import app.data.SurahRepository
import app.media.MusicSessionRepository
import app.playlist.combine.SurahPlaylistCombiner
import app.playlist.ui.SurahPlaylistUIModel
import app.prayer.settings.QariRepository
import free.alquran.holyquran.misc.ItemSurah
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import repository.DownloadRepository

/**
 * The playlist rows of the selected qari: one per surah, with that qari's download state and
 * whether the player is on it.
 */
class PlaylistDataUseCase(
    private val qariRepository: QariRepository,
    surahRepository: SurahRepository,
    private val musicSessionRepository: MusicSessionRepository,
    private val downloadRepository: DownloadRepository
) {
    /** The surahs in list order, as SurahPlaylistCombiner lays them out. */
    val repository: StateFlow<List<ItemSurah>> = MutableStateFlow(surahRepository.getSurahs())

    private val combiner = SurahPlaylistCombiner(this)

    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<List<SurahPlaylistUIModel>> =
        qariRepository.selectedQari.filterNotNull().flatMapLatest { qari ->
            // The cast requires the repository to be a DownloadRepositoryImpl, as in SurahDownloader.
            val downloads = (downloadRepository as DownloadRepositoryImpl).downloadDao
                .getAllSurahDownloadItemsFlowByQariId(qari.id)
                .map { list -> list.orEmpty().filterNotNull() }
            combine(downloads, musicSessionRepository.uiState) { list, state ->
                combiner(qari, list, state)
            }
        }
}
