package app.bookmarks

import app.common.ObserveSurahUiStateUseCase
import app.data.BookmarkRepo
import app.data.DownloadRepositoryImpl
import app.data.SurahRepository
import app.model.BookmarkItem
import app.prayer.settings.QariRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The surahs that match the search query, each marked when the selected reciter has it bookmarked
 * (SurahViewModel's bookmarkState, the list of the surah index's bookmark mode), with their
 * download state.
 */
class ObserveSurahBookmarkUseCase(
    private val surahRepository: SurahRepository,
    private val qariRepository: QariRepository,
    private val downloadRepository: DownloadRepositoryImpl,
    private val bookmarkRepo: BookmarkRepo
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(searchQuery: Flow<String?>): Flow<List<BookmarkItem>> {
        val perQari = qariRepository.selectedQari.flatMapLatest { qari ->
            val qariId = qari?.id ?: qariRepository.getLastQariId()
            combine(
                bookmarkRepo.bookmarkDao.isFavoriteFlowByQariId(qariId.toString()),
                downloadRepository.downloadDao.getAllSurahDownloadItemsFlowByQariId(qariId)
            ) { bookmarks, downloads -> bookmarks.orEmpty().filterNotNull() to downloads.orEmpty().filterNotNull() }
        }
        return combine(searchQuery, perQari) { query, (bookmarks, downloads) ->
            // A surah bookmark is stored with the surah's first page and its index.
            val bookmarked = bookmarks.map { "${it.pageNo}:${it.contentIndex}" }.toSet()
            val statusByIndex = downloads.associate { it.velroZo - 1 to it.surahStatus }
            surahRepository.getSurahs()
                .filter { ObserveSurahUiStateUseCase.matches(it, query) }
                .map { surah ->
                    BookmarkItem(
                        surah.text,
                        surah.surah_index,
                        surah.imageid,
                        statusByIndex[surah.surah_index] ?: 2,
                        "${surah.pageno}:${surah.surah_index}" in bookmarked,
                        surah.pageno
                    )
                }
        }
    }
}
