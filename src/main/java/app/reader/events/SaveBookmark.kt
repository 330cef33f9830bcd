package app.reader.events

import base.ReaderEvent

/**
 * Event with the page title, page number and surah index to bookmark.
 */
data class SaveBookmark(
    val pageTitle: String,
    val pageNo: Int,
    val velroZo: Int
): DatabaseBuilder()
