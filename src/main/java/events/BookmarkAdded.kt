package events

import app.bookmark2.BookmarkDialogEvent

/**
 * A page was bookmarked; the reading screen confirms it with a snackbar.
 */
data class BookmarkAdded(val page: Int) : BookmarkDialogEvent()
