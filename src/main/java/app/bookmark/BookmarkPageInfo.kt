package app.bookmark

/**
 * A page about to be bookmarked from the reader (ClearJuzBookmarkCoroutine): its page number, the
 * image of its juz, its juz label and its surah title; the bookmark dialog shows it as BookmarkData.
 */
data class BookmarkPageInfo(
    val page: Int,
    val drawableRes: Int,
    val label: String,
    val title: String
)
