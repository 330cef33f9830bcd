package app.bookmark.ui

import app.prayer.model.BookmarkListItem

/** Asks the screen to confirm removing [item]. */
class ShowDeleteBookmarkDialog(val item: BookmarkListItem) : BookmarkEffect()
