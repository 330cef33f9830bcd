package bookmarkui

/**
 * The files that name BookmarkListCollector from bookmarkui (such as CleanBookMarkFragment) get
 * app.bookmark.ui.BookmarkLifecycleCollector, the bookmark list's chain.
 */
typealias BookmarkListCollector = app.bookmark.ui.BookmarkLifecycleCollector
