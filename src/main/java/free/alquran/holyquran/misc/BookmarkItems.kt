/*
 * Mutable bookmark record; @Keep retains it under code shrinking, and qariId defaults to null when
 * omitted.
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep

@Keep
data class BookmarkItems(
    var moduleName: String,
    var sortingIndex: Int,
    var name: String?,
    var pageNo: Int?,
    var timeStamp: String,
    var contentIndex: Int,
    var contentType: String,
    var qariId: String? = null
)
