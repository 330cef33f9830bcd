// The currentSurahBookmarkFlow role of app/session2/PromotionBinding (its music-session / qari /
// bookmark / surah repository constructor), on its own.
package app.session2

import app.data.BookmarkRepo
import app.data.SurahRepository
import app.media.MusicSessionRepository
import app.prayer.settings.QariRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * 1 while the surah the player is on is bookmarked (a row for its first page, as the player's
 * bookmark toggle writes it), 0 while not. Each new surah switches to that surah's row.
 */
class CurrentSurahBookmarkFlow(
    val musicSessionRepository: MusicSessionRepository,
    val qariRepository: QariRepository,
    val bookmarkRepository: BookmarkRepo,
    val surahRepository: SurahRepository
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<Int> =
        musicSessionRepository.uiState.map { it.currentSurahId }.distinctUntilChanged()
            .flatMapLatest { surahId ->
                // Until the surah list is loaded there is no row to look up, so 0 is sent.
                val surah = surahRepository.getSurahs().getOrNull(surahId)
                    ?: return@flatMapLatest flowOf(0)
                bookmarkRepository.bookmarkDao.isFavoriteFlow(surah.pageno)
            }
            .map { it ?: 0 }
}
