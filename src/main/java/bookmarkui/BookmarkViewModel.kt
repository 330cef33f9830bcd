package bookmarkui

/**
 * The files that name BookmarkViewModel from bookmarkui (such as CleanBookMarkFragment) get bookmarks.BookmarksViewModel.
 */
typealias BookmarkViewModel = bookmarks.BookmarksViewModel
