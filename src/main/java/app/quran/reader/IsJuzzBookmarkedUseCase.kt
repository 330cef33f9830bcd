package app.quran.reader

import app.data.BookmarkRepo

/**
 * Tells whether a page holds a juz bookmark (ReaderViewModel's isJuzzBookmarkedUseCase).
 */
class IsJuzzBookmarkedUseCase(val bookmarkRepo: BookmarkRepo) {
    suspend operator fun invoke(page: Int): Boolean =
        bookmarkRepo.bookmarkDao.isJuzFavorite(page) > 0
}
