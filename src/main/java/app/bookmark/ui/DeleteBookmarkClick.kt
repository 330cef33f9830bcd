package app.bookmark.ui

import app.prayer.model.BookmarkListItem

/** A row's delete button: confirmed first unless the user chose not to be asked again. */
data class DeleteBookmarkClick(val item: BookmarkListItem) : BookmarkDialogListener
