package ads.ui

/**
 * Sent when the bookmark screen opens; MainViewModel answers with [BookmarkAdEvent] when there are
 * bookmarks to show an ad beside.
 */
object CheckBookmarks : AdsStateMarker
