package ads.ui

/**
 * One-off event from MainViewModel: the bookmark screen has bookmarks, so its ad slot is shown.
 */
object BookmarkAdEvent
