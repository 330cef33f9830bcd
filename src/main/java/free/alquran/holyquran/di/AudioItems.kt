/*
 * Keep-annotated holder for an audio path, page number and timestamp, all nullable.
 */
package free.alquran.holyquran.di

import androidx.annotation.Keep

@Keep
data class AudioItems(
    var id: Int?,
    var audioPath: String?,
    var pageno: Int?,
    var timeStamp: Long?
)
