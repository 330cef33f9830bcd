package reading.flows

import android.net.Uri

/**
 * Equality and hashing cover all four fields, so a theme or colour change alone makes two items
 * unequal.
 */
data class QuranPageItem(
    val uri: Uri,
    val darkModeEnabled: Boolean,
    val backgroundColor: Int,
    val pageNo: Int
) {
    /** The reader view model's name for [pageNo]. */
    val page: Int
        get() = pageNo
}
