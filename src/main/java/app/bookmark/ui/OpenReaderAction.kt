/*
 * Carries the bookmark to open; toString prints it as OpenReader(item=…).
 */
package app.bookmark.ui

import app.prayer.model.BookmarkListItem

data class OpenReaderAction(val item: BookmarkListItem) : BookmarkDialogListener {
    override fun toString(): String = "OpenReader(item=" + item + ")"
}
