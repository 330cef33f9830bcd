/*
 * Immutable entry holding an index, text, page number, image resource id and a bookmark flag that
 * defaults to false.
 */
package free.alquran.holyquran.domain.entity

import androidx.annotation.Keep

@Keep
data class JuzzItem(
    val index: Int,
    val text: String,
    val pageNo: Int,
    val arabicImageRes: Int,
    val isBookmarked: Boolean = false
)
