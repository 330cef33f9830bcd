/*
 * Saves the page from a SaveBookmark event as a bookmark of type "juz", then tells the UI it was
 * added.
 */
package app.quran.reader

import app.bookmark2.BookmarkDialogEvent
import app.reader.events.SaveBookmark

class SaveJuzBookmarkCoroutine(private val viewModel: ReaderViewModel, private val event: SaveBookmark) {
    suspend operator fun invoke() {
        viewModel.saveBookmarkUseCase.addBookmark(event.pageNo, event.pageTitle, event.velroZo, "juz")
        viewModel.dispatchEvent(BookmarkDialogEvent.AddedBookmark(event.pageNo))
    }
}
