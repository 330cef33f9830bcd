package app.quran.reader

import app.data.BookmarkRepo
import app.prayer.settings.QariRepository

/**
 * Removes the juz bookmark of a page (ReaderViewModel's deleteJuzzBookmarkUseCase).
 */
class DeleteJuzzBookmarkUseCase(
    val qariRepository: QariRepository,
    val bookmarkRepo: BookmarkRepo
) {
    suspend operator fun invoke(page: Int) {
        bookmarkRepo.bookmarkDao.deleteJuzzBookmark(page)
    }
}
