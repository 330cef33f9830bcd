// The page-details role of Engine (ServiceProvider kind 6 builds it for ReaderViewModel's
// getBookmarkDialogDataUseCase), on its own.
package app.quran.reader

import app.data.BookmarkRepo
import app.data.ResumeSearchRepository
import app.data.SurahRepository
import app.pagedetails.PageDetailsState
import util.QuranPageUtils

/**
 * What the reading screen shows for a list position: the printed page number, its juz, the surah
 * it is in (the 16-line pack only; other packs carry no surah info, as their page titles are
 * empty) and whether the page holds a bookmark. No pack in the app lists its prostration verses,
 * so no sajdah mark is given.
 */
class GetBookmarkDialogDataUseCase(
    private val quranPreferencesRepo: ResumeSearchRepository,
    private val surahRepository: SurahRepository,
    private val bookmarkRepo: BookmarkRepo
) {
    suspend operator fun invoke(position: Int): PageDetailsState {
        val script = quranPreferencesRepo.prefRepository.getCurrentScript()
        val range = QuranPageUtils.pageRange(script)
        val page = position + range.first
        val surahNumber = QuranPageUtils.surahOf(page, script)
        val surah = surahRepository.getSurahs().getOrNull(surahNumber - 1)
        return PageDetailsState(
            pos = position,
            physicalPage = page,
            surahName = surah?.text ?: "",
            // The reader's play button hands this to the player, which counts surahs from 0.
            surahNumber = surahNumber - 1,
            surahArabicName = surah?.arabc ?: "",
            juzNumber = QuranPageUtils.juzOf(page, script),
            isLastPage = page >= range.last,
            isBookmarkVisible = true,
            sajdahVerse = null,
            // Reading bookmarks are kept under the printed page (SaveJuzBookmarkCoroutine).
            isBookmarked = bookmarkRepo.bookmarkDao.isJuzFavorite(page) > 0,
            isStartingSurah = QuranPageUtils.isSurahStart(page, script)
        )
    }
}
