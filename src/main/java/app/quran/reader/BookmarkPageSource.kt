package app.quran.reader

import app.data.QuranDataRepository
import app.repository.QuranRepository

/**
 * ReaderViewModel's pageDetailsUseCase: what the bookmark tap (ClearJuzBookmarkCoroutine) reads a
 * new bookmark from, the page shown with its script ([repository]) and the juz images
 * ([drawableResolver]).
 */
class BookmarkPageSource(
    val repository: QuranDataRepository,
    val drawableResolver: QuranRepository
)
