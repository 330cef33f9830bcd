package app.bookmark

/**
 * What the bookmark dialog shows for a page: the page number, the surah and para names, and the
 * drawable of the surah's name (BookmarkDialogFragment's "page", "surah", "para", "image").
 */
data class BookmarkData(
    val page: Int,
    val surah: String,
    val para: String,
    val image: Int
)
