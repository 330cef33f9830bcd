package app.usecase

import app.data.BookmarkRepo
import app.media.data.SaveBookmarkUseCase
import app.model.BookmarkItem
import app.prayer.settings.QariRepository

/**
 * Bookmarks a surah for the current reciter, or removes its bookmark when it has one
 * (SurahViewModel's toggleBookmarkUseCase).
 */
class ToggleBookmarkUseCase(
    private val saveBookmarkUseCase: SaveBookmarkUseCase,
    private val qariRepository: QariRepository,
    private val bookmarkRepo: BookmarkRepo
) {
    suspend operator fun invoke(item: BookmarkItem) {
        if (item.isFavorite) {
            bookmarkRepo.bookmarkDao.deleteBookmark(item.velroZo, qariRepository.getLastQariId().toString())
        } else {
            saveBookmarkUseCase.addBookmark(item.pageNo, item.text, item.velroZo, "surah")
        }
    }
}
