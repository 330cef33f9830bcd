package app.bookmarks

/**
 * The files that import BookmarkItem from app.bookmarks (such as ToggleBookmarkEvent) get app.model.BookmarkItem.
 */
typealias BookmarkItem = app.model.BookmarkItem
