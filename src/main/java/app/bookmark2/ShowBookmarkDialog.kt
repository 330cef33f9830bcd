/*
 * Event that carries a bookmark's data so it can be shown in a dialog.
 */
package app.bookmark2

import app.bookmark.BookmarkData

data class ShowBookmarkDialog(
    val data: BookmarkData
) : BookmarkDialogEvent()
