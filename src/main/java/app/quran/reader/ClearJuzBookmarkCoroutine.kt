/*
 * Checks whether a juz is bookmarked and reacts through the view model. When it is not, it gathers
 * the current page's number, label, title and drawable and asks the UI to show the add-bookmark
 * dialog. When it is, it deletes the bookmark and shows the bookmark dialog for that juz.
 */
package app.quran.reader

import app.bookmark.BookmarkPageInfo
import app.bookmark2.BookmarkDialogEvent
import app.data.QuranDataRepository
import app.data.QuranDrawableResolver
import app.data.QuranPageInfo
import app.reader.events.BookmarkCheckDone

// Removes the juz bookmark if present, otherwise prepares the data for adding one
class ClearJuzBookmarkCoroutine(private val viewModel: ReaderViewModel, private val juzNumber: Int) {
    suspend operator fun invoke() {
        val isBookmarked = viewModel.isJuzzBookmarkedUseCase(juzNumber)
        // BookmarkCheckDone is sent as soon as the lookup finishes, before either branch runs.
        viewModel.onEvent(BookmarkCheckDone)
        if (!isBookmarked) {
            val useCase = viewModel.pageDetailsUseCase
            val repository = useCase.repository as QuranDataRepository
            val page = repository.getCurrentPage()
            val quranName = repository.moduleStore.getModuleName()
            val resolver = useCase.drawableResolver as QuranDrawableResolver
            // Only the two sixteen-line module names get a title from pageTitles, and every other
            // module gets an empty title.
            val title = if (quranName != "quran_ondemand_16" && quranName != "Quran16Lines") {
                ""
            } else {
                QuranPageInfo.pageTitles[QuranPageInfo.indexFor(page, true)]
            }
            val label = QuranPageInfo.pageLabel(page, quranName, false)
            val drawableRes = resolver.getDrawableRes(page, quranName)
            val info = BookmarkPageInfo(page, drawableRes, label, title)
            viewModel.dispatchEvent(BookmarkDialogEvent.ShowAddBookmark(info))
            return
        }
        viewModel.deleteJuzzBookmarkUseCase(juzNumber)
        viewModel.dispatchEvent(BookmarkDialogEvent.ShowBookmarkDialog(juzNumber))
    }
}
