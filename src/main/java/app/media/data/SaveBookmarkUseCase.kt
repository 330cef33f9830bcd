package app.media.data

import app.data.BookmarkRepo
import app.data.ResumeSearchRepository
import app.prayer.settings.QariRepository
import free.alquran.holyquran.misc.BookmarkItems

/**
 * The save-bookmark role of MultiRoleHelper (kind 25), on its own: stores a bookmark for the
 * current script and reciter.
 */
class SaveBookmarkUseCase(
    val quranPreferencesRepo: ResumeSearchRepository,
    val qariRepository: QariRepository,
    val bookmarkRepository: BookmarkRepo
) {
    suspend fun addBookmark(context: Int, title: String, sura: Int, displayItemType: String) {
        val items = BookmarkItems(
            quranPreferencesRepo.prefRepository.getCurrentScript(), -1, title, context,
            System.currentTimeMillis().toString(), sura, displayItemType,
            qariRepository.getLastQariId().toString()
        )
        bookmarkRepository.bookmarkDao.addBookmark(items)
    }
}
