package app.bookmark2

import app.bookmark.BookmarkData
import app.bookmark.BookmarkPageInfo
import events.BookmarkAdded
import events.BookmarkDeleted

/**
 * Common supertype of the one-off events ReaderViewModel sends the reading screen through its
 * eventFlow (the bookmark dialog and its outcome, scrolling, leaving the screen).
 */
abstract class BookmarkDialogEvent {

    /**
     * The names ClearJuzBookmarkCoroutine and SaveJuzBookmarkCoroutine send the reader's bookmark
     * outcomes under, as the events the reading screen handles (ScreenOnCollector).
     */
    companion object {
        /** A page not yet bookmarked: the bookmark dialog opens for it. */
        fun ShowAddBookmark(info: BookmarkPageInfo): BookmarkDialogEvent =
            app.bookmark2.ShowBookmarkDialog(BookmarkData(info.page, info.title, info.label, info.drawableRes))

        /** The page's bookmark was removed. */
        fun ShowBookmarkDialog(page: Int): BookmarkDialogEvent = BookmarkDeleted(page)

        /** The page was bookmarked. */
        fun AddedBookmark(page: Int): BookmarkDialogEvent = BookmarkAdded(page)
    }
}
