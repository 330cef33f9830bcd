package app.common

import app.data.DownloadRepositoryImpl
import app.data.SurahRepository
import app.media.MusicSessionRepository
import app.prayer.settings.QariRepository
import app.surah.combiner.SurahListCombiner
import app.surah2.SurahUiModel
import free.alquran.holyquran.misc.ItemSurah
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The surah list rows of the surah screen (SurahViewModel's uiState), laid out by SurahListCombiner,
 * whose owner (the `QariDaoImpl` it takes) this is: the surahs matching the search query, each with
 * the selected reciter's download state and whether the player is on it.
 */
class ObserveSurahUiStateUseCase(
    /** The surahs; the combiner's base list comes from its buildSurahList. */
    val database: SurahRepository,
    private val qariRepository: QariRepository,
    private val downloadRepository: DownloadRepositoryImpl,
    private val musicSessionRepository: MusicSessionRepository
) {
    /** The search query that the combiner filters the surahs by. */
    lateinit var mapHolder: StateFlow<String?>

    private val combiner = SurahListCombiner(this)

    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(searchQuery: StateFlow<String?>): Flow<List<SurahUiModel>> {
        mapHolder = searchQuery
        // Downloads are per reciter; a reciter not loaded yet (the start-up sync fills the list)
        // counts as the last saved one.
        val downloads = qariRepository.selectedQari.flatMapLatest { selected ->
            val qari = selected ?: QariNamesNode(qariRepository.getLastQariId(), "", "", "", 0, 0)
            downloadRepository.downloadDao.getAllSurahDownloadItemsFlowByQariId(qari.id)
                .map { items -> qari to items.orEmpty().filterNotNull() }
        }
        return combine(searchQuery, downloads, musicSessionRepository.uiState) { _, (qari, items), player ->
            combiner(qari.id.toString(), qari, database.getSurahs(), items, player)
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
