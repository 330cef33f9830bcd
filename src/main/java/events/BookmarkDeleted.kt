package events

import app.bookmark2.BookmarkDialogEvent

/**
 * A page's bookmark was removed; the reading screen confirms it with a snackbar.
 */
data class BookmarkDeleted(val page: Int) : BookmarkDialogEvent()
