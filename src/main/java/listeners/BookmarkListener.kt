package listeners

/**
 * The files that import BookmarkListener from listeners (such as CleanBookMarkFragment) get app.bookmark.ui.BookmarkDialogListener.
 */
typealias BookmarkListener = app.bookmark.ui.BookmarkDialogListener
