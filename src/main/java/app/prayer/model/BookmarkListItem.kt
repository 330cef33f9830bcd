package app.prayer.model

/**
 * Bookmark row data; qariId and qariName may be null, and qariName defaults to null.
 */
data class BookmarkListItem(
    val id: String,
    val name : String,
    val pageNo : Int,
    val velroZo : Int,
    val sortingIndex : Int,
    val qariId : String?,
    val qariName : String? = null,
    val contentType : String,
    val quranModule : String,
    val formattedTime : String,
    val isPlaying : Boolean,
    val imageId : Int
) {
    /** The bookmark's kind as the rows tell it apart: "surah", or "juz" for a page. */
    val pageType: String get() = contentType
}
