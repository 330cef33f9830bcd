package bookmarkui

/**
 * The files that name EffectCollector from bookmarkui (such as CleanBookMarkFragment) get
 * app.bookmark.ui.CollectBookmarkFlowWhenStartedCoroutine, the bookmark screen's events.
 */
typealias EffectCollector = app.bookmark.ui.CollectBookmarkFlowWhenStartedCoroutine
