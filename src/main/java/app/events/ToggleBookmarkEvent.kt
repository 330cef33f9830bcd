/*
 * Wraps one BookmarkItem, and its toString prints it under the ToggleBookmark label.
 */
package app.events

import app.bookmarks.BookmarkItem

data class ToggleBookmarkEvent(val item: BookmarkItem) : StringFormatter {
    override fun toString(): String = "ToggleBookmark(item=$item)"
}
