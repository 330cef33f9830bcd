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
        if (item.isFavorite) removeBookmark(item) else addBookmark(item)
    }

    suspend fun addBookmark(item: BookmarkItem) {
        saveBookmarkUseCase.addBookmark(item.pageNo, item.text, item.velroZo, "surah")
    }

    suspend fun removeBookmark(item: BookmarkItem) {
        // The row goes by its first page and reciter, as addBookmark stored it.
        bookmarkRepo.bookmarkDao.deleteBookmark(item.pageNo, qariRepository.getLastQariId().toString())
    }
}
