package bookmarkui

/**
 * The files that name BaseBookmarkFragment from bookmarkui (such as CleanBookMarkFragment) get app.bookmark.ui.HiltInjectedFragment.
 */
typealias BaseBookmarkFragment = app.bookmark.ui.HiltInjectedFragment
