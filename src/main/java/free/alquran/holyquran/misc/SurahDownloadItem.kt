/*
 * Mutable record of one download: its id, status, progress, qariId, and optional online and
 * storage paths that default to null.
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep

@Keep
data class SurahDownloadItem(
    var downloadId: Int,
    val velroZo: Int,
    var surahStatus: Int,
    var progress: Int,
    var onlinePath: String? = null,
    var storagePath: String? = null,
    var qariId: Int
)
